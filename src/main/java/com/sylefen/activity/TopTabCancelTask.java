/*
 * Timer task that cancels the control's exit timer and clears the field, so a later check sees no
 * timer.
 */
package com.sylefen.activity;

import java.util.TimerTask;

class TopTabCancelTask extends TimerTask {

	final TopTabControl control;

	TopTabCancelTask(TopTabControl control) {
		super();
		this.control = control;
	}

	@Override
	public void run() {
		this.control.exitTimer.cancel();
		this.control.exitTimer = null;
	}

}
