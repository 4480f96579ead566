/*
 * Timer task that cancels the activity's idle timer and clears the field, so later code sees that
 * no timer is running.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class MainTimerCancelTask extends TimerTask {

	final MainActivity activity;

	MainTimerCancelTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.idleTimer.cancel();
		this.activity.idleTimer = null;
	}

}
