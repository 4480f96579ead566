/*
 * Dialog button handler that sends the activity to its settings on the positive button, passing a
 * null view, and dismisses the dialog on every button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class GameGoToSettingListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	GameGoToSettingListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			this.activity.onGoToSetting(null);
		}
		dialog.dismiss();
	}
}
