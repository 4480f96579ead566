/*
 * Handles the buttons of the player profile dialog, which is hidden first on any click: button 1
 * opens a private message to the target seat's player, button 2 opens the gift picker capped at
 * the user's own gold, and button 3 asks the server to kick that player.
 */
package com.i428.sylefen.activity.online;

import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.view.online.PrivateMessageDialog;
import com.i428.sylefen.view.online.GiftPickDialog;

class OnlineGameMenuClickListener implements View.OnClickListener {
	final OnlineGameActivity activity;

	OnlineGameMenuClickListener(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.playerInfoDialog.hide();
		if (view.getId() == R.id.profile_button1) {
			PrivateMessageDialog pmDialog = new PrivateMessageDialog(
					this.activity);
			// targetSeat is 1-based, so seat 3 reads seats[2].
			pmDialog.setTargetUid(this.activity.seats[this.activity.targetSeat - 1].uid);
			pmDialog.show();
		} else if (view.getId() == R.id.profile_button2) {
			if (this.activity.giftDialog == null) {
				this.activity.giftDialog = new GiftPickDialog(this.activity);
				this.activity.giftDialog.setConfirmListener(this.activity);
			}
			this.activity.giftDialog.setLimit(this.activity.self.gold);
			this.activity.giftDialog.show();
		} else if (view.getId() == R.id.profile_button3)
			if (this.activity.seatedPlayers < 4) {
				this.activity.showShortToast(R.string.game_kick_forbid1);
			} else if ((this.activity.gameState == 0)
					|| (this.activity.aliveFlags[(this.activity.targetSeat - 1)] == 1)) {
				// A kick is sent as code 55 with the 1-based seat, only with 4 or more seated
				// players and when gameState is 0 or the target's alive flag is 1.
				GameClient.getInstance().sendMessage(55,
						String.valueOf(this.activity.targetSeat));
			} else
				this.activity.showShortToast(R.string.game_kick_forbid2);
	}
}
