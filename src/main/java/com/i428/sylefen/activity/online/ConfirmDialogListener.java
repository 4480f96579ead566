/*
 * Answers a yes/no dialog by sending message code 57 through the shared GameClient, "1" for the
 * positive button and "0" for any other button, then dismisses the dialog.
 */
package com.i428.sylefen.activity.online;

import android.content.DialogInterface;

import com.i428.sylefen.core.client.GameClient;

class ConfirmDialogListener implements
		DialogInterface.OnClickListener {

	final ChengYuGameActivity activity;

	ConfirmDialogListener(ChengYuGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			GameClient.getInstance().sendMessage(57, "1");
		} else {
			GameClient.getInstance().sendMessage(57, "0");
		}
		dialog.dismiss();
	}

}
