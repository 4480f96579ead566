package com.i428.sylefen.view;

import android.view.View;

class NameInputClickListener implements View.OnClickListener {
	final NameInputDialog dialog;

	NameInputClickListener(NameInputDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Forwards the clicked view's id. handleClick chooses between submit and cancel.
	 */
	public void onClick(View view) {
		this.dialog.handleClick(view.getId());
	}
}
