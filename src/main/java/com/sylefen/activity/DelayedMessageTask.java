/*
 * Timer task that, when run, posts empty message 6 to the activity's messageHandler.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
	final MyBaseActivity activity;
	DelayedMessageTask(MyBaseActivity ac){
		activity=ac;
	}
	@Override
	public void run() {
		activity.messageHandler.sendEmptyMessage(6);
	}
}
