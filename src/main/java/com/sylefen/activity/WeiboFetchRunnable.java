/*
 * Does a GET of the given url off the UI thread and sends the response, which may be null, to the
 * activity's handler as code 1.
 */
package com.sylefen.activity;

import android.os.Message;

class WeiboFetchRunnable implements Runnable {

	final WeiboAuthActivity activity;
	final String url;

	WeiboFetchRunnable(WeiboAuthActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String response = com.i428.sylefen.net.HttpClient.getInstance().get(this.url);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = response;
		this.activity.messageHandler.sendMessage(msg);
	}
}
