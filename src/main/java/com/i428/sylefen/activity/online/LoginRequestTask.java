/*
 * Runnable that logs in by account type with the arguments fixed at construction, passing null as
 * the fourth argument to UserApi, and posts the result as message code 1 through the activity's
 * handler.
 */
package com.i428.sylefen.activity.online;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class LoginRequestTask implements Runnable {
	final int accountId;
	final String account;
	final String password;
	final int platform;
	final LoginActivity activity;

	LoginRequestTask(LoginActivity activity, int accountId, String account,
			String password, int platform) {
		this.activity = activity;
		this.accountId = accountId;
		this.account = account;
		this.password = password;
		this.platform = platform;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = UserApi.loginByType(
				this.accountId, this.account, this.password, null,
				this.platform);
		this.activity.handler.sendMessage(msg);
	}
}
