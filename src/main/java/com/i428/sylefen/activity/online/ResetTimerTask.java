package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Clears the activity's back-press counter when the timer fires, on the Timer thread.
 */
class ResetTimerTask extends TimerTask {

	final ChengYuGameActivity activity;
	
	ResetTimerTask (ChengYuGameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.backPressCount = 0;
	}

}
