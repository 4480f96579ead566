/*
 * Builds a titleless dialog whose checkboxes start from WordManager's level flags, which are read
 * once when the dialog is built.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.i428.sylefen.R;
import com.i428.sylefen.core.WordManager;

/**
 * Shows whether levels 0, 1 and 2 are enabled, one checkbox each. handler and what are passed on
 * to ConfirmClickListener for both buttons.
 */
public class OptionsDialog extends Dialog {

	/**
	 * Package-visible rather than private, so other classes in this package can read the boxes.
	 */
	CheckBox firstBox;
	CheckBox secondBox;
	CheckBox thirdBox;
	public OptionsDialog(Context context, Handler handler, int what) {
		super(context, R.style.AppDialog);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.dialog_tod_config);
		firstBox = (CheckBox)this.findViewById(R.id.tc_level1);
		secondBox = (CheckBox)this.findViewById(R.id.tc_level2);
		thirdBox = (CheckBox)this.findViewById(R.id.tc_level3);
		WordManager wm=WordManager.getInstance();
		// Levels are zero-based while the checkbox ids run from 1 to 3, so tc_level1 reflects
		// level 0.
		firstBox.setChecked(wm.isLevelEnabled(0));
		secondBox.setChecked(wm.isLevelEnabled(1));
		thirdBox.setChecked(wm.isLevelEnabled(2));
		
		// The same listener instance is attached to both OK and cancel, and it receives this
		// dialog together with the caller's handler and code.
		ConfirmClickListener l=new ConfirmClickListener(this, context, handler, what);
    	((Button)this.findViewById(R.id.button_ok)).setOnClickListener(l);
    	((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(l);
	}
}
