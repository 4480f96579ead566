/*
 * Builds each row of the friend list straight from the activity's friends list, not through
 * getItem. A row shows the avatar, the note or else the nickname, a location line (red when
 * online, gray when offline) and a VIP mark. Because rows are recycled, the status text, its color
 * and the VIP mark are set in every call.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.NetImageView;

class FriendAdapter extends BaseAdapter {
	final FriendActivity activity;

	public FriendAdapter(FriendActivity caller, Context ctx) {
		this.activity = caller;
	}

	@Override
	public int getCount() {
		// A null friends list counts as zero rows, so the adapter can be attached before friends
		// is assigned.
		return this.activity.friends == null ? 0
				: this.activity.friends.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; rows read activity.friends by position directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserInfo friend = (UserInfo) this.activity.friends.get(position);
		if (friend == null) {
			view = null;
		} else {

			// A recycled row is reused; a new one is inflated only when the list passes none.
			if (view == null) {
				view = this.activity.getLayoutInflater().inflate(
						R.layout.cell_friend_list, null);
			}

			// The image loads only when uid is positive and getAvatar() is non-null. Recycled
			// rows keep their previous image otherwise.
			if ((friend.getUid() > 0) && (friend.getAvatar() != null))
				((NetImageView) view.findViewById(R.id.cell_avatar))
						.loadImage(friend.getAvatar(), true);
			((TextView) view.findViewById(R.id.cell_nick)).setText(friend
					.getNote() == null ? friend.getNickname() : friend
					.getNote());

			if (friend.isOnline()) {
				TextView txtLocation = (TextView) view
						.findViewById(R.id.cell_status);
				txtLocation.setTextColor(Color.RED);

				// A zero roomId or a zero deskId counts as being in the lobby. Otherwise the room name
				// and seat number are formatted in.
				if ((friend.getRoomId() == 0) || (friend.getDeskId() == 0))
					txtLocation.setText(R.string.friend_ol_1);
				else
					txtLocation.setText(String.format(
							this.activity.getString(R.string.friend_ol_2),
							new Object[] {
									GameClient.getInstance().getRoomName(
											friend.getRoomId()),
									Integer.valueOf(friend.getDeskId()) }));
			} else {
				TextView txtLocationOffline = (TextView) view
						.findViewById(R.id.cell_status);
				txtLocationOffline.setText(R.string.friend_offline);
				// The color is set in both branches since a recycled row may come from a friend in
				// the other state.
				txtLocationOffline.setTextColor(this.activity.getResources()
						.getColor(R.color.gray));
			}

			// 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the mark but keeps its space
			// so the row does not reflow.
			if (friend.getVip() > 0)
				view.findViewById(R.id.cell_vip).setVisibility(0);
			else {
				view.findViewById(R.id.cell_vip).setVisibility(4);
			}
		}

		return view;
	}
}
