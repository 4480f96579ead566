/*
 * Routes the game screen's handler messages by what code: 3 sends a server packet to
 * handleMessage, 2 shows a socket-closed alert and leaves, 10 reports the ready timeout, 11 and 12
 * tick the speak and vote countdowns, and 13 is a record tick. Code 1 and unknown codes do
 * nothing.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class OnlineGameHandler extends Handler {
	final OnlineGameActivity activity;

	OnlineGameHandler(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			this.activity.handleMessage((Packet) msg.obj);
		} else if (msg.what != 1) if (msg.what == 2) {
			this.activity.showAlert(R.string.sock_close_t,
					R.string.sock_close_m);
			this.activity.onBackToParent(null);
		} else if (msg.what == 10) {
			this.activity.onReadyTimeout();
		} else if (msg.what == 12) {
			this.activity.tickVoteCountdown();
		} else if (msg.what == 11) {
			this.activity.tickSpeakCountdown();
		} else if (msg.what == 13)
			this.activity.onRecordTick();
	}
}
