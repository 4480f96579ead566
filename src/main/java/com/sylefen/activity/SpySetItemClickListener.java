/*
 * Opens an options menu for the tapped player in the settings grid. The tapped position is stored
 * in the activity first, so the activity, as the menu's listener, knows which player a chosen
 * option applies to. Two menus are built lazily on first use: one with four options for mode 0
 * players and one with three for all others. Later taps only retitle and show the existing menu.
 */
package com.sylefen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

class SpySetItemClickListener implements AdapterView.OnItemClickListener {

	final SpySetActivity activity;

	SpySetItemClickListener(SpySetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This is stored even when no profile sits at this position.
		this.activity.selectedIndex = position;
		PlayerProfile profile = this.activity.gridAdapter.getPlayer(position);
		if (profile != null) {
			// mode 0 players also offer renaming
			if (profile.mode == 0) {
				if (this.activity.choiceMenu == null) {
					this.activity.choiceMenu = new ChoiceMenuDialog(this.activity);
					// The title is "No." followed by the serial number and the name, with an empty
					// name when it is null. For example, serial 3 with no name gives "No. 3 ".
					this.activity.choiceMenu.setTitleAndOptions(String.format("No. %d %s", profile.serialNumber, profile.name == null ? "":profile.name), new String[] { this.activity.getString(R.string.edit_name), this.activity.getString(R.string.edit_player_choice), this.activity.getString(R.string.edit_avatar), this.activity.getString(R.string.delete) });
					this.activity.choiceMenu.setListener(this.activity);
				} else {
					this.activity.choiceMenu.setTitle(String.format("No. %d %s", profile.serialNumber, profile.name == null ? "":profile.name));
				}
				this.activity.choiceMenu.show();
			} else {
				if (this.activity.extraMenu == null) {
					this.activity.extraMenu = new ChoiceMenuDialog(this.activity);
					this.activity.extraMenu.setTitleAndOptions(String.format("No. %d %s", profile.serialNumber, profile.name == null ? "":profile.name), new String[] { this.activity.getString(R.string.edit_player_choice), this.activity.getString(R.string.edit_avatar), this.activity.getString(R.string.delete) });
					this.activity.extraMenu.setListener(this.activity);
				} else {
					this.activity.extraMenu.setTitle(String.format("No. %d %s", profile.serialNumber, profile.name == null ? "":profile.name));
				}
				this.activity.extraMenu.show();
			}
		}
	}

}
