/*
 * Dispatches room-menu options on the VIP activity. Option 0 opens a settings dialog when
 * roomInfo's uid matches the player's uid. Option 1 sends a message only from the admin seat,
 * option 2 just shows a toast, and other values do nothing.
 */
package com.i428.sylefen.activity.online;

import com.i428.sylefen.R;
import com.i428.sylefen.view.online.OptionListener;
import com.i428.sylefen.view.online.RoomSettingsDialog;

class RoomSetListener implements OptionListener
{
	final VIPOnlineGameActivity activity;

	RoomSetListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(int option)
	{
		if (option == 0)
		{
			// only the desk owner may change the settings
			if (this.activity.roomInfo.getUid() == this.activity.selfPlayer.uid)
			{
				// A new dialog replaces passwordDialog on every open; the two null arguments are
				// passed as they are.
				this.activity.passwordDialog = new RoomSettingsDialog(this.activity);
				this.activity.passwordDialog.populate(this.activity.roomInfo.getId(), this.activity.roomInfo.getTitle(), this.activity.roomInfo.getBonus(), this.activity.roomInfo.getLevel(), null, null, this.activity.roomInfo.seat);
				// For a password room not flagged as passwordChanged, command 167 is sent before
				// the dialog shows.
				if (this.activity.roomInfo.isPass() && !this.activity.roomInfo.passwordChanged)
				{
					this.activity.client.sendCommand(167);
				}
				this.activity.passwordDialog.show();
			}
			else
			{
				this.activity.showShortToast(R.string.vip_set_msg1);
			}
		}
		else if (option == 1)
		{
			// When adminSeat differs from mySeat, only a toast is shown.
			if (this.activity.adminSeat == this.activity.mySeat)
			{
				this.activity.client.sendMessage(159, null);
			}
			else
			{
				this.activity.showShortToast(R.string.vip_punish_over_msg1);
			}
		}
		else if (option == 2)
		{
			this.activity.showShortToast(R.string.desk_capture);
		}
	}
}
