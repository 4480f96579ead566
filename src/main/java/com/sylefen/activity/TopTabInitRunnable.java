/*
 * Fetches the user profile on the calling thread, then tells the control on the UI thread that the
 * tab is active.
 */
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
		// The shown tab shows the fetched profile.
		this.control.runOnUiThread(new Runnable() {
			public void run() {
				control.notifyTabActivated();
			}
		});
	}

}
