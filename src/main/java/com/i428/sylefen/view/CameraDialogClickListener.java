package com.i428.sylefen.view;

import android.view.View;

class CameraDialogClickListener implements View.OnClickListener {
	
	final CameraDialog dialog;

	CameraDialogClickListener(CameraDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Passes the view id, but handleSubmit acts only on mode.
	 */
	public void onClick(View view) {
		this.dialog.handleSubmit(view.getId());
	}
}
