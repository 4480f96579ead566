/*
 * Redraws the spin view, and is posted to the UI thread by the refresh task.
 */
package com.sylefen.activity;

class TodInvalidateRunnable implements Runnable {

	final TodRefreshTask task;

	TodInvalidateRunnable(TodRefreshTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.spinView.invalidate();
	}
}
