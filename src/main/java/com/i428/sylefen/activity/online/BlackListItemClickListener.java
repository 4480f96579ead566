/*
 * Handles a tap on a blacklist row: records the position in the activity's selectedPosition, then
 * shows a one-option delete menu titled with that user's nickname. The dialog, its option and its
 * listener are built on the first tap only and reused after.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

class BlackListItemClickListener implements AdapterView.OnItemClickListener {
	final BlackListManageActivity activity;

	BlackListItemClickListener(BlackListManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.selectedPosition = position;
		UserInfo info = (UserInfo) this.activity.blackList.get(position);

		if (this.activity.dialog == null) {
			this.activity.dialog = new ChoiceMenuDialog(this.activity);
			this.activity.dialog.setTitleAndOptions(info.getNickname(),
					new String[] { this.activity
							.getString(R.string.blacklist_del_action) });
			this.activity.dialog.setListener(new BlackListMenuListener(this));
		}

		// Retitled on every tap because the reused dialog still holds the name from the tap that
		// built it.
		this.activity.dialog.setTitle(info.getNickname());
		this.activity.dialog.show();
	}
}
