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
		this.activity.selectedPosition = position;
		PlayerProfile profile = this.activity.playerAdapter.getPlayer(position);
		if (profile != null) {
			// mode 0 players also offer renaming
			if (profile.mode == 0) {
				if (this.activity.fullMenuDialog == null) {
					this.activity.fullMenuDialog = new ChoiceMenuDialog(this.activity);
					this.activity.fullMenuDialog.setTitleAndOptions(String.format("No. %d %s", profile.number, profile.name == null ? "":profile.name), new String[] { this.activity.getString(R.string.edit_name), this.activity.getString(R.string.edit_player_choice), this.activity.getString(R.string.edit_avatar), this.activity.getString(R.string.delete) });
					this.activity.fullMenuDialog.setListener(this.activity);
				} else {
					this.activity.fullMenuDialog.setTitle(String.format("No. %d %s", profile.number, profile.name == null ? "":profile.name));
				}
				this.activity.fullMenuDialog.show();
			} else {
				if (this.activity.shortMenuDialog == null) {
					this.activity.shortMenuDialog = new ChoiceMenuDialog(this.activity);
					this.activity.shortMenuDialog.setTitleAndOptions(String.format("No. %d %s", profile.number, profile.name == null ? "":profile.name), new String[] { this.activity.getString(R.string.edit_player_choice), this.activity.getString(R.string.edit_avatar), this.activity.getString(R.string.delete) });
					this.activity.shortMenuDialog.setListener(this.activity);
				} else {
					this.activity.shortMenuDialog.setTitle(String.format("No. %d %s", profile.number, profile.name == null ? "":profile.name));
				}
				this.activity.shortMenuDialog.show();
			}
		}
	}

}
