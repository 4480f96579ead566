/*
 * Forwards clicks on the word-add dialog's buttons to handleClick with the clicked view's id.
 */
package com.i428.sylefen.view;

import android.view.View;

class WordAddClickListener implements View.OnClickListener {
	final WordAddDialog dialog;

	WordAddClickListener(WordAddDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.handleClick(view.getId());
	}
}
