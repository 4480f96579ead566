/*
 * Runnable that logs in with the activity's username and password as they are when it runs,
 * posting the result as message code 1.
 */
package com.i428.sylefen.activity.online;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class LoginTask implements Runnable {
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = UserApi
				.loginByUsername(this.activity.username,
						this.activity.password);
		this.activity.handler.sendMessage(msg);
	}
}
