/*
 * Sends the player's yes-or-no answer from a confirm dialog in the VIP game to the server through
 * the shared GameClient, then closes the dialog.
 */
package com.i428.sylefen.activity.online;

import android.content.DialogInterface;

import com.i428.sylefen.core.client.GameClient;

class ConfirmRequestListener implements DialogInterface.OnClickListener
{
	final VIPOnlineGameActivity activity;

	ConfirmRequestListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Positive button (-1) sends "1" under message 57; any other button sends "0". The dialog
		// is dismissed either way.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// The reply is a bare string, not JSON.
			GameClient.getInstance().sendMessage(57, "1");
		}
		else
		{
			GameClient.getInstance().sendMessage(57, "0");
		}
		dialog.dismiss();
	}
}
