/*
 * Hands every message, whatever its code, to RegisterActivity.handleResponse on the looper of the
 * thread that created this handler.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.handleResponse(msg);
	}

}
