/*
 * The notice is dismissed first so it does not outlive the screen that showed it; which button was
 * pressed makes no difference.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

// Closes the "registered" notice and leaves the screen, which reports the success to its caller.
class RegisterFinishListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;

	RegisterFinishListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.onBackToParent(null);
	}

}
