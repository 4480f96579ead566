/*
 * Dialog button handler that restarts the game on the positive button with a null view argument,
 * and dismisses the dialog on every button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class GameRestartListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	GameRestartListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			this.activity.onRestartGame(null);
		}
		dialog.dismiss();
	}
}
