/*
 * Timer task that asks the splash activity to check and update, running on the timer's thread.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.checkAndUpdate();
	}

}
