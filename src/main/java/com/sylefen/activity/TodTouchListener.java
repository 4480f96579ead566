/*
 * Starts spinning when a finger goes down and stops on release or cancel. It returns false, so the
 * touch is not consumed and the view still handles the event itself.
 */
package com.sylefen.activity;

import android.view.MotionEvent;
import android.view.View;

class TodTouchListener implements View.OnTouchListener {

	final TodActivity activity;

	TodTouchListener(TodActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startSpin();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			activity.stopSpin();
		}
		return false;
	}
}
