/*
 * Holds one notice's text, button label and optional link, and when run shows them as a confirm
 * dialog with a fixed second button. The click listener reads the link and the activity back from
 * this object.
 */
package com.sylefen.activity;

import com.i428.sylefen.R;

class MainNoticeRunnable implements Runnable {

	final MainActivity activity;
	final String message;
	final String buttonText;
	/**
	 * This may be null, and then the positive button only closes the notice.
	 */
	final String url;

	MainNoticeRunnable(MainActivity activity, String message, String buttonText, String url) {
		super();
		this.activity = activity;
		this.message = message;
		this.buttonText = buttonText;
		this.url = url;
	}

	@Override
	public void run() {
		this.activity.showConfirmDialog(null, this.message, this.buttonText, this.activity.getString(R.string.i_know), new MainNoticeClickListener(this));
	}

}
