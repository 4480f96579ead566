/*
 * Click handler for a dialog's buttons. Without a listener it just dismisses the dialog. Otherwise
 * it forwards the click, reporting BUTTON_POSITIVE for the button_ok view and BUTTON_NEGATIVE for
 * any other view.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.i428.sylefen.R;

class DialogButtonListener implements View.OnClickListener{
	final MyBaseActivity activity;
	final DialogInterface.OnClickListener listener;
	final Dialog dialog;
	DialogButtonListener(MyBaseActivity ac,DialogInterface.OnClickListener li,Dialog d){
		activity=ac;
		listener=li;
		dialog=d;
	}
	@Override
	public void onClick(View arg0) {
		if(listener==null)
			dialog.dismiss();
		else
			listener.onClick(dialog,arg0.getId()==R.id.button_ok?DialogInterface.BUTTON_POSITIVE:DialogInterface.BUTTON_NEGATIVE);
		
	}
	
}
