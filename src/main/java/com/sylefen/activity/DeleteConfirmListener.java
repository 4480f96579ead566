/*
 * Only the positive button of the delete confirmation calls onDelete. Every button, that one
 * included, then dismisses the dialog.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final PriWordsActivity activity;

	DeleteConfirmListener(PriWordsActivity activity) {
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
