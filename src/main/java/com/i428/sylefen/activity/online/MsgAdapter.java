/*
 * Builds each inbox row from the activity's messages list: avatar, title, a relative time from
 * ctime, and the message text. Every view in a row is set on each call, the avatar included, so a
 * recycled row shows nothing from its previous message.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.net.TimeFormatter;
import com.i428.sylefen.view.online.NetImageView;

class MsgAdapter extends BaseAdapter {
	final MsgActivity activity;

	public MsgAdapter(MsgActivity caller, Context ctx) {
		this.activity = caller;
	}

	@Override
	public int getCount() {
		// A null messages list counts as zero rows.
		return this.activity.messages == null ? 0
				: this.activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MessageCollect message = (MessageCollect) this.activity.messages
				.get(position);

		if (message == null) {
			view = null;
		} else {
			// A new row is inflated only when the list passes no recycled one.
			if (view == null) {
				view = this.activity.getLayoutInflater().inflate(
						R.layout.cell_msg_list, null);
			}

			// The image loads only when subId is positive and subtitle is non-null; otherwise a
			// recycled row gets the blank avatar back.
			if ((message.getSubId() > 0) && (message.getSubtitle() != null))
				((NetImageView) view.findViewById(R.id.cell_avatar))
						.loadImage(message.getSubtitle(), true);
			else
				((NetImageView) view.findViewById(R.id.cell_avatar))
						.setImageResource(R.drawable.blank_avatar);
			((TextView) view.findViewById(R.id.cell_nick)).setText(message
					.getTitle());
			((TextView) view.findViewById(R.id.cell_time)).setText(TimeFormatter
					.formatRelativeTime(message.getCtime()));
			((TextView) view.findViewById(R.id.cell_msg)).setText(message
					.getMsg());
		}

		return view;
	}
}
