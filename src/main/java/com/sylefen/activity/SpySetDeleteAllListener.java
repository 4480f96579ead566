/*
 * Dialog button handler that removes all players in the activity on the positive button, passing a
 * null view, and dismisses the dialog on every button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class SpySetDeleteAllListener implements DialogInterface.OnClickListener {

	final SpySetActivity activity;

	SpySetDeleteAllListener(SpySetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.activity.onDelAllPlayer(null);
		dialog.dismiss();
	}

}
