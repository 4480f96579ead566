package com.sylefen.activity;

import com.i428.sylefen.R;

class MainNoticeRunnable implements Runnable {

	final MainActivity activity;
	final String title;
	final String message;
	final String url;

	MainNoticeRunnable(MainActivity activity, String title, String message, String url) {
		super();
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.url = url;
	}

	@Override
	public void run() {
		this.activity.showConfirmDialog(null, this.title, this.message, this.activity.getString(R.string.i_know), new MainNoticeClickListener(this));
	}

}
