/*
 * Handles taps on the player menu's three profile buttons on the VIP game activity. The menu is
 * hidden first, then the tapped button opens a private-message dialog, opens the gift picker, or
 * sends a kick request for the selected seat.
 */
package com.i428.sylefen.activity.online;

import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.view.online.PrivateMessageDialog;
import com.i428.sylefen.view.online.GiftPickDialog;

class PlayerMenuListener implements View.OnClickListener
{
	final VIPOnlineGameActivity activity;

	PlayerMenuListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.playerMenu.hide();
		if (view.getId() == R.id.profile_button1)
		{
			PrivateMessageDialog dialog = new PrivateMessageDialog(this.activity);
			// selectedSeat is one-based, so seat 1 reads seats[0].
			dialog.setTargetUid(this.activity.seats[this.activity.selectedSeat - 1].uid);
			dialog.show();
		}
		else if (view.getId() == R.id.profile_button2)
		{
			// GiftPickDialog is created once and reused. Its limit is refreshed from the player's
			// gold on every open.
			if (this.activity.giftDialog == null)
			{
				this.activity.giftDialog = new GiftPickDialog(this.activity);
				this.activity.giftDialog.setConfirmListener(this.activity);
			}
			this.activity.giftDialog.setLimit(this.activity.selfPlayer.gold);
			this.activity.giftDialog.show();
		}
		else if (view.getId() == R.id.profile_button3)
		{
			// The kick is refused with fewer than four seated players, or when gameStatus is
			// nonzero and the target's aliveFlags entry is not 1.
			if (this.activity.seatedCount < 4)
			{
				this.activity.showShortToast(R.string.game_kick_forbid1);
			}
			else if (this.activity.gameStatus != 0 && this.activity.aliveFlags[this.activity.selectedSeat - 1] != 1)
			{
				this.activity.showShortToast(R.string.game_kick_forbid2);
			}
			else
			{
				// The seat number is sent as decimal text with message code 55.
				GameClient.getInstance().sendMessage(55, String.valueOf(this.activity.selectedSeat));
			}
		}
	}
}
