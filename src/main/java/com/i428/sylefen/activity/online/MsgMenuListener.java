package com.i428.sylefen.activity.online;

import java.util.Date;

import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.net.TimeFormatter;
import com.i428.sylefen.view.online.OptionListener;

/**
 * Any option deletes the message at the recorded pageIndex.
 */
class MsgMenuListener implements OptionListener {
	final MsgItemLongClickListener itemLongClickListener;

	MsgMenuListener(MsgItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}

	@Override
	public void onOptionSelected(int index) {
		MsgActivity activity = this.itemLongClickListener.activity;
		MessageCollect msg = (MessageCollect) activity.messages
				.get(activity.pageIndex);

		// The peer's inbox row and messages are removed from the database before the list entry is
		// removed; by uid, since a row the server just delivered has no mcid here yet.
		SpyDatabase.getInstance().deleteMessageCollectsByUid(
				msg.getSubId());
		SpyDatabase.getInstance().deleteMessages(msg.getSubId());

		activity.messages.remove(activity.pageIndex);

		// The day start is reset to now before the redraw, because rows format times with
		// formatRelativeTime.
		TimeFormatter.setLastMessageTime(new Date());
		activity.messageAdapter.notifyDataSetChanged();
	}
}
