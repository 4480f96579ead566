/*
 * Hands every message on the login screen's handler to the activity's handleLoginResult, whatever
 * its what code.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.handleLoginResult(msg);
	}
}
