/*
 * Handler that updates the role text when it receives message code 1, and ignores every other
 * code.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

class TodHandler extends Handler {

	final TodActivity activity;

	TodHandler(TodActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.updateRoleText();
		}
	}
}
