/*
 * Timer task for the online game's vote countdown; each scheduled run posts code 12 to
 * messageHandler.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts what 12, so tickVoteCountdown runs on the handler
 * thread.
 */
class OnlineGameVoteTickTask extends TimerTask {
	final OnlineGameActivity activity;

	OnlineGameVoteTickTask(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.messageHandler.sendEmptyMessage(12);
	}
}
