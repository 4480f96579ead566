/*
 * Runnable that asks the word manager to check for word updates, on whatever thread runs it.
 */
package com.sylefen.activity;

import com.i428.sylefen.core.WordManager;

class SplashInitRunnable implements Runnable {

	final SplashActivity activity;

	SplashInitRunnable(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		WordManager.getInstance().checkUpdate();
	}
}
