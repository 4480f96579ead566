package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts what 13, so onRecordTick runs on the handler thread.
 */
class OnlineGameSendTask13 extends TimerTask {
	final OnlineGameActivity activity;

	OnlineGameSendTask13(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.messageHandler.sendEmptyMessage(13);
	}
}
