/*
 * When the Timer fires, posts an empty message with the stored what code to the activity's
 * messageHandler, moving handling off the Timer thread.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {

	final ChengYuGameActivity activity;
	
	private int what;
	
	public DelayedMessageTask(ChengYuGameActivity activity, int what) {
		super();
		this.activity = activity;
		this.what = what;
	}
	
	@Override
	public void run() {
		activity.messageHandler.sendEmptyMessage(what);
	}

}
