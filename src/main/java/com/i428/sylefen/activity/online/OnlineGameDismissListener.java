/*
 * Click handler that hides the activity's result dialog, without dismissing it, and clears the
 * hasPendingVoice flag.
 */
package com.i428.sylefen.activity.online;

import android.view.View;

class OnlineGameDismissListener implements View.OnClickListener {
	final OnlineGameActivity activity;

	OnlineGameDismissListener(OnlineGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.resultDialog.hide();
		this.activity.hasPendingVoice = false;
	}
}
