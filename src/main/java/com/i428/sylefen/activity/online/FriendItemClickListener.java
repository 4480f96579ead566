/*
 * Handles a tap on a friend row by showing a five-option menu (play, detail, chat, ignore, note)
 * titled with the friend's nickname. The dialog kept in loadingDialog gets its options and
 * FriendMenuListener on the first tap only; later taps retitle and reshow it.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendActivity activity;

	FriendItemClickListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The note update in FriendHandler and the delete confirmation read selectedIndex later to
		// find this friend.
		this.activity.selectedIndex = position;
		UserInfo info = (UserInfo) this.activity.friends.get(position);

		if (this.activity.loadingDialog == null) {
			this.activity.loadingDialog = new ChoiceMenuDialog(this.activity);
			this.activity.loadingDialog.setTitleAndOptions(info.getNickname(),
					new String[] {
							this.activity.getString(R.string.friend_play),
							this.activity.getString(R.string.friend_detail),
							this.activity.getString(R.string.friend_chat),
							this.activity.getString(R.string.friend_ignore),
							this.activity.getString(R.string.friend_note) });
			this.activity.loadingDialog
					.setListener(new FriendMenuListener(this));
		}

		this.activity.loadingDialog.setTitle(info.getNickname());
		this.activity.loadingDialog.show();
	}
}
