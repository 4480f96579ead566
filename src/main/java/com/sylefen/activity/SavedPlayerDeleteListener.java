/*
 * Dialog button handler that deletes in the activity on the positive button, passing a null view,
 * and dismisses the dialog on any button.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class SavedPlayerDeleteListener implements DialogInterface.OnClickListener {

	final SavedPlayerActivity activity;

	SavedPlayerDeleteListener(SavedPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.activity.onDelete(null);
		dialog.dismiss();
	}

}
