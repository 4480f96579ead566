package com.sylefen.activity;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class MainPageRunnable implements Runnable {

	final MainActivity activity;
	final int page;

	MainPageRunnable(MainActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 22;
		msg.obj = UserApi.exchangeDiamonds(this.page);
		this.activity.messageHandler.sendMessage(msg);
	}

}
