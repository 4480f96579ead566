/*
 * Handles the notice dialog's buttons. The positive button opens the notice's link when it has
 * one. Any button records in preferences that the notice was closed, then dismisses the dialog.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

import com.i428.sylefen.core.Prefs;

class MainNoticeClickListener implements DialogInterface.OnClickListener {

	final MainNoticeRunnable task;

	MainNoticeClickListener(MainNoticeRunnable task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE && this.task.url != null)
			this.task.activity.openUrl(this.task.url);
		Prefs.getInstance().putBoolean("spy_notice_closed", true);
		dialog.dismiss();
	}

}
