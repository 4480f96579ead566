/*
 * Calls the diamond exchange API for count and posts its result as message 22 to the activity's
 * messageHandler, so the reply is handled on that handler's thread.
 */
package com.sylefen.activity;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class DiamondExchangeRunnable implements Runnable {

	final MainActivity activity;
	final int count;

	DiamondExchangeRunnable(MainActivity activity, int count) {
		super();
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 22;
		msg.obj = UserApi.exchangeDiamonds(this.count);
		this.activity.messageHandler.sendMessage(msg);
	}

}
