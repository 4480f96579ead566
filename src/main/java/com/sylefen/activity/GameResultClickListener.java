package com.sylefen.activity;

import android.view.View;

import com.i428.sylefen.R;

class GameResultClickListener implements View.OnClickListener {

	final GameActivity activity;

	GameResultClickListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnResultBack) {
			this.activity.onResultBack(v);
		} else if (v.getId() == R.id.btnResultRestart) {
			this.activity.onResultRestart(v);
		} else if (v.getId() == R.id.btnResultPunish) {
			this.activity.onResultPunish(v);
		}
	}

}
