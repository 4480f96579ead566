/*
 * Applies the seek bar's value as the player count, only for changes the user makes. Setting the
 * progress from code therefore does not feed back into the activity. Touch start and stop need no
 * action.
 */
package com.sylefen.activity;

import android.widget.SeekBar;

class SpySetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SpySetActivity activity;

	SpySetSeekBarListener(SpySetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			this.activity.applyPlayerCount(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
