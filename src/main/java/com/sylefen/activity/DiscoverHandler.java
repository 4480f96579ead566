/*
 * Turns the tab host's login answer into actions on the discover page; codes other than 11 and 12
 * are ignored.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;

/**
 * Answers of the tab host to the discover page's login request: 11 logged in, 12 login failed.
 */
class DiscoverHandler extends Handler {

	final DiscoverActivity activity;

	DiscoverHandler(DiscoverActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 11) {
			// The check-in is the page's only action that asks for a login.
			this.activity.onCheckIn(null);
		} else if (msg.what == 12) {
			// A failed login only shows a toast, and the check-in is not retried.
			this.activity.showShortToast(R.string.auth_fail);
		}
	}

}
