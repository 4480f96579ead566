/*
 * Handles a long press on an inbox row by showing a menu with a single delete option, titled with
 * the message title. The dialog and its MsgMenuListener are made on the first long press only;
 * later presses retitle and reshow it.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MsgActivity activity;

	MsgItemLongClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// MsgMenuListener reads pageIndex to pick the message to delete, so it is set before the
		// menu shows.
		this.activity.pageIndex = position;
		MessageCollect message = (MessageCollect) this.activity.messages
				.get(position);

		if (this.activity.dialog == null) {
			this.activity.dialog = new ChoiceMenuDialog(this.activity);
			this.activity.dialog.setTitleAndOptions(message.getTitle(),
					new String[] { this.activity
							.getString(R.string.fm_msg_delete) });
			this.activity.dialog.setListener(new MsgMenuListener(
					this));
		}

		this.activity.dialog.setTitle(message.getTitle());
		this.activity.dialog.show();

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
