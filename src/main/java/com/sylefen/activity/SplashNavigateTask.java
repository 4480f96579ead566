/*
 * Timer task that tells the splash activity to finish its splash, on the timer's thread.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class SplashNavigateTask extends TimerTask {

	final SplashActivity activity;

	SplashNavigateTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finishSplash();
	}
}
