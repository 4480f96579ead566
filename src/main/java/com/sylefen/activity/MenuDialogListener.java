/*
 * Dialog handler with two actions: the positive button starts picking a background image, and the
 * negative button resets the background. The dialog is dismissed after any button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class MenuDialogListener implements DialogInterface.OnClickListener {

	final MenuActivity activity;

	MenuDialogListener(MenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			this.activity.pickImage();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			this.activity.resetBackground();
		}
		dialog.dismiss();
	}

}
