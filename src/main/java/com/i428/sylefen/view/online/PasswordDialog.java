/*
 * Shows a title-less password prompt whose cancel and OK buttons share one PasswordClickListener,
 * which reads passwordField and sends the entry. Showing the dialog moves focus to that field and
 * asks for the soft keyboard.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.i428.sylefen.R;

public class PasswordDialog extends Dialog{
	/**
	 * Package-visible so PasswordClickListener can read the entered text.
	 */
	EditText passwordField;
	
	public PasswordDialog(Activity activity) {
		super(activity, R.style.dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_room_pass_res);
		
		passwordField = (EditText)findViewById(R.id.input_passworsd_1);
		PasswordClickListener listener = new PasswordClickListener(this, activity);
		((Button)findViewById(R.id.button_cancel)).setOnClickListener(listener);
		((Button)findViewById(R.id.button_ok)).setOnClickListener(listener);
	}
	
	@Override
	public void show() {
		super.show();
		passwordField.requestFocus();
		// Panning keeps the focused field visible above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE 
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
}
