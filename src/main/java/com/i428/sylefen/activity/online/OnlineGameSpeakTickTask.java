/*
 * Timer task for the online game's speaking countdown; each scheduled run posts code 11 to
 * messageHandler.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts what 11, so tickSpeakCountdown runs on the handler
 * thread.
 */
class OnlineGameSpeakTickTask extends TimerTask {
	final OnlineGameActivity activity;

	OnlineGameSpeakTickTask(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.messageHandler.sendEmptyMessage(11);
	}
}
