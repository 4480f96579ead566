/*
 * Timer task whose run, on the Timer's background thread, only calls the desk activity's
 * enableRefresh.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class DeskRefreshTask extends TimerTask {
	final DeskActivity activity;

	DeskRefreshTask(DeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.enableRefresh();
	}
}
