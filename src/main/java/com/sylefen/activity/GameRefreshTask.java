/*
 * Timer task that, when it fires on the timer's thread, asks the activity to cancel its forget
 * timer.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class GameRefreshTask extends TimerTask {

	final GameActivity activity;

	GameRefreshTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.cancelForgetTimer();
	}

}
