/*
 * Handles the top tab control's messages by code. Codes 10 and 33 carry a handler to reply to,
 * which is stored as the auth handler before checking the login or picking an image. Codes 5 and 6
 * end a connection attempt by stopping its timer and reactivating the current tab. Code 2 only
 * clears the connecting flag.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;

class TopTabHandler extends Handler {

	final TopTabControl control;

	TopTabHandler(TopTabControl control) {
		super();
		this.control = control;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			this.control.authHandler = (Handler)msg.obj;
			this.control.checkLogin();
		} else if (msg.what == 33) {
			this.control.authHandler = (Handler)msg.obj;
			this.control.pickImage();
		} else if (msg.what == 6) {
			this.control.connecting = false;
			if (this.control.connectTimer != null) {
				this.control.connectTimer.cancel();
				this.control.connectTimer = null;
			}
			this.control.showShortToast(R.string.connect_fail);
			this.control.notifyTabActivated();
		} else if (msg.what == 5) {
			this.control.connecting = false;
			// A pending tab of zero or less is not switched to.
			if (this.control.pendingTab > 0) {
				this.control.switchTab(this.control.pendingTab);
			}
			if (this.control.connectTimer != null) {
				this.control.connectTimer.cancel();
				this.control.connectTimer = null;
			}
			this.control.notifyTabActivated();
		} else if (msg.what == 2) {
			this.control.connecting = false;
		}
	}

}
