/*
 * Timer task that asks the main activity to show its notice, running on the timer's thread.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class MainTimerTask extends TimerTask {

	final MainActivity activity;

	MainTimerTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.showNotice();
	}

}
