/*
 * Timer task that clears the activity's tipTimer and then posts empty message 4 to its
 * messageHandler.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class ResetTimerTask extends TimerTask{
	final MyBaseActivity activity;
	ResetTimerTask(MyBaseActivity ac){
		activity=ac;
	}
	@Override
	public void run() {
		activity.tipTimer=null;
		activity.messageHandler.sendEmptyMessage(4);
		
	}
}
