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
			SpySetActivity.access$3100(this.activity, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
