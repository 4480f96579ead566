/*
 * Handles the options dialog's buttons. OK requires at least one of the three level boxes to be
 * ticked, then stores the boxes as level bits 0 to 2 in the word manager and sends the configured
 * message to the handler. Any other button only dismisses.
 */
package com.i428.sylefen.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.WordManager;

class ConfirmClickListener implements View.OnClickListener {
	final OptionsDialog dialog;
	final Context context;
	final Handler handler;
	final int message;

	ConfirmClickListener(OptionsDialog dialog, Context context, Handler handler, int message) {
		this.dialog = dialog;
		this.context = context;
		this.handler = handler;
		this.message = message;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.button_ok) {
			if (!this.dialog.firstBox.isChecked() && !this.dialog.secondBox.isChecked() && !this.dialog.thirdBox.isChecked()) {
				Toast.makeText(this.context, R.string.user_error_level, Toast.LENGTH_SHORT).show();
				// Returning here keeps the dialog open so the user can tick a box.
				return;
			}
			WordManager manager = WordManager.getInstance();
			manager.setLevelBit(2, this.dialog.thirdBox.isChecked());
			manager.setLevelBit(1, this.dialog.secondBox.isChecked());
			manager.setLevelBit(0, this.dialog.firstBox.isChecked());

			this.handler.sendEmptyMessage(this.message);
		}
		this.dialog.dismiss();
	}
}
