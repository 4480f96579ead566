package com.i428.sylefen.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.model.UserInfo;

/**
 * Opens the chat for the tapped message through the client's shared chatTarget.
 */
class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final MsgActivity activity;

	MsgItemClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.pageIndex = position;
		MessageCollect msg = (MessageCollect) this.activity.messages
				.get(position);

		GameClient client = GameClient.getInstance();
		// chatTarget is created on first use and then overwritten. It must be filled before
		// ChatActivity starts.
		if (client.chatTarget == null) {
			client.chatTarget = new UserInfo();
		}
		client.chatTarget.setUid(msg.getSubId());
		client.chatTarget.setNickname(msg.getTitle());
		client.chatTarget.setAvatar(msg.getSubtitle());

		this.activity.startActivity(new Intent(this.activity,
				ChatActivity.class));
		this.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
