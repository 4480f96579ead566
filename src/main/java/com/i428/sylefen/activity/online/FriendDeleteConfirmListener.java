/*
 * Answers the delete-friend confirmation: the dialog closes on any button, and a positive answer
 * sends code 103 for the friend at the activity's selectedIndex, which must still match the row
 * chosen when the menu opened.
 */
package com.i428.sylefen.activity.online;

import android.content.DialogInterface;

import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.UserInfo;

class FriendDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FriendActivity activity;

	FriendDeleteConfirmListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		// Only a confirm sends code 103, carrying the friend's uid as text.
		if (button == DialogInterface.BUTTON_POSITIVE) {
			UserInfo friend = (UserInfo) this.activity.friends
					.get(this.activity.selectedIndex);
			GameClient.getInstance().sendMessage(103,
					String.valueOf(friend.getUid()));
		}
	}
}
