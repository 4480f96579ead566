/*
 * Handler that passes the text of code 1 messages to the activity's auth result handling and drops
 * all other codes.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

class WeiboAuthHandler extends Handler {

	final WeiboAuthActivity activity;

	WeiboAuthHandler(WeiboAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.handleAuthResult((String)msg.obj);
		}
	}
}
