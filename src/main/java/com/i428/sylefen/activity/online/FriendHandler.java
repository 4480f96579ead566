/*
 * Dispatches the friend screen's handler messages: code 3 passes a server packet to the activity,
 * code 2 shows a socket-closed alert and leaves the screen, code 1 and unknown codes are ignored,
 * and code 200 carries a new note for the selected friend.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.UserInfo;

class FriendHandler extends Handler {
	final FriendActivity activity;

	FriendHandler(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			this.activity.onServerMessage((Packet) msg.obj);
		} else if (msg.what != 1) if (msg.what == 2) {
			this.activity.showAlert(R.string.sock_close_t,
					R.string.sock_close_m);
			this.activity.onBackToParent(null);
		} else if ((msg.what == 200) && (msg.obj != null)) {
			String note = (String) msg.obj;
			// A note must be 1 to 8 characters; an empty or 9-character note only shows a toast.
			if ((note.length() < 1) || (note.length() > 8)) {
				this.activity.showShortToast(R.string.invalid_friend_note);
			} else {
				UserInfo friend = (UserInfo) this.activity.friends
						.get(this.activity.selectedIndex);
				if (friend != null) {
					// The note is saved and also stored in the note field, which the adapter
					// shows in place of the nickname.
					SpyDatabase.getInstance().updateFriendNote(
							friend.getFid(), note);
					friend.setNote(note);
					this.activity.friendAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
