/*
 * Dispatches the inbox screen's handler messages: code 3 passes a server packet to the activity,
 * code 2 shows a socket-closed alert and leaves the screen, and code 1 or any other code is
 * ignored.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class MsgHandler extends Handler {
	final MsgActivity activity;

	MsgHandler(MsgActivity activity) {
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
		}
	}
}
