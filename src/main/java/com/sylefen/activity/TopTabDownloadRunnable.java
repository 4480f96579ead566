/*
 * Runs on its own thread after a successful upload reply. It passes the reply's uri to the avatar
 * update, then sends code 33 with the resulting file path to the auth handler.
 */
package com.sylefen.activity;

import android.os.Message;

import org.json.JSONObject;

import com.i428.sylefen.net.UserApi;

class TopTabDownloadRunnable implements Runnable {

	final TopTabHttpCallback callback;
	final JSONObject json;

	TopTabDownloadRunnable(TopTabHttpCallback callback, JSONObject json) {
		super();
		this.callback = callback;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			String filePath = UserApi.updateAvatar(this.json.getString("uri"));
			Message msg = new Message();
			msg.what = 33;
			msg.obj = filePath;
			this.callback.control.authHandler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 33;
			this.callback.control.authHandler.sendMessage(msg);
		}
	}
}
