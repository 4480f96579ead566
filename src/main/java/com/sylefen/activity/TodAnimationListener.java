/*
 * Animation listener that refreshes the activity's state once the animation ends, and ignores
 * start and repeat events.
 */
package com.sylefen.activity;

import android.view.animation.Animation;

class TodAnimationListener implements Animation.AnimationListener {

	final TodActivity activity;

	TodAnimationListener(TodActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.refreshState();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
