package com.sylefen.activity;

import com.i428.sylefen.net.UserApi;

class TopTabInitRunnable implements Runnable {

	final TopTabControl control;

	TopTabInitRunnable(TopTabControl control) {
		super();
		this.control = control;
	}

	@Override
	public void run() {
		UserApi.fetchProfile();
	}

}
