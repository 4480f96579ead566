/*
 * Receives the upload result. A status other than 1, a nonzero ret or unreadable JSON sends code
 * 32 to the auth handler, with the server's message when there is one. A ret of 0 starts the
 * avatar download on a new thread. Progress and status events are ignored.
 */
package com.sylefen.activity;

import android.os.Message;

import org.json.JSONObject;

import com.i428.sylefen.net.ResultCallback;

class TopTabHttpCallback implements ResultCallback {

	final TopTabControl control;

	TopTabHttpCallback(TopTabControl control) {
		super();
		this.control = control;
	}

	@Override
	public void onProgress(int n) {
	}

	@Override
	public void onResult(int n, String text) {
		try {
			JSONObject json;
			if (n != 1) {
				Message msg = new Message();
				msg.what = 32;
				this.control.authHandler.sendMessage(msg);
			} else if ((json = new JSONObject(text)).getInt("ret") == 0) {
				new Thread(new TopTabDownloadRunnable(this, json)).start();
			} else {
				Message msg = new Message();
				msg.what = 32;
				msg.obj = json.getString("msg");
				this.control.authHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 32;
			this.control.authHandler.sendMessage(msg);
		}
	}

	@Override
	public void onStatus(int n) {
	}

}
