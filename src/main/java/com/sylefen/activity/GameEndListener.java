/*
 * Dialog button handler that reports a player's elimination to the activity only on the positive
 * button, and dismisses the dialog on any button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class GameEndListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	GameEndListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.activity.onPlayerEliminated();
		dialog.dismiss();
	}

}
