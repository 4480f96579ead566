/*
 * Timer task for the online game's recording; each run posts code 13 to the activity's
 * messageHandler.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts what 13, so onRecordTick runs on the handler thread.
 */
class OnlineGameRecordTickTask extends TimerTask {
	final OnlineGameActivity activity;

	OnlineGameRecordTickTask(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.messageHandler.sendEmptyMessage(13);
	}
}
