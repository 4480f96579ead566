/*
 * When fired, cancels the friend activity's timer from that timer's own thread and then sets the
 * field to null.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class FriendTimerCleanupTask extends TimerTask {
	final FriendActivity activity;

	FriendTimerCleanupTask(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.timer.cancel();
		this.activity.timer = null;
	}
}
