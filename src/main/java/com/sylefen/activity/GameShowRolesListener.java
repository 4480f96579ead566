/*
 * Dialog button handler that asks the activity to show the players' roles on the positive button,
 * then dismisses the dialog on any button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class GameShowRolesListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	GameShowRolesListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.activity.onShowPlayerRoles(null);
		dialog.dismiss();
	}

}
