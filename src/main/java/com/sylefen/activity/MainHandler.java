/*
 * Handler on the creating thread's looper that passes every message, whatever its code, to the
 * main activity.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.handleUiMessage(msg);
	}

}
