/*
 * Routes clicks on the result screen by view id to the activity's back, restart or punish handler,
 * passing the clicked view along. Views with any other id are ignored.
 */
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
		if (v.getId() == R.id.btn_done) {
			this.activity.onResultBack(v);
		} else if (v.getId() == R.id.btn_reset) {
			this.activity.onResultRestart(v);
		} else if (v.getId() == R.id.btn_measure) {
			this.activity.onResultPunish(v);
		}
	}

}
