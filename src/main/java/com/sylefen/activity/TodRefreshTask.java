/*
 * Timer task that posts a redraw of the spin view to the UI thread, because views must not be
 * invalidated from the timer thread.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class TodRefreshTask extends TimerTask {

	final TodActivity activity;

	TodRefreshTask(TodActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new TodInvalidateRunnable(this));
	}
}
