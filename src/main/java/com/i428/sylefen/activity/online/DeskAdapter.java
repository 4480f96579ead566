package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.R;

/**
 * Grid of desks. The count comes from activity.deskCount, and each cell shows idle or playing plus a
 * seat fraction.
 */
class DeskAdapter extends BaseAdapter {
	final DeskActivity activity;
	private int cachedBarWidth = 0;

	public DeskAdapter(DeskActivity caller, Context ctx) {
		this.activity = caller;
	}

	@Override
	public int getCount() {
		return this.activity.deskCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = (RelativeLayout) this.activity.getLayoutInflater().inflate(
					R.layout.desk_cell, null);
		}

		((TextView) view.findViewById(R.id.desk_sn)).setText(String
				.valueOf(position + 1));

		// A deskStatus value of 0 marks the desk idle (green). Any other value marks it playing
		// (red).
		if (this.activity.deskStatus[position] == 0) {
			((TextView) view.findViewById(R.id.desk_status))
					.setText(R.string.game_wait);
			view.setBackgroundResource(R.drawable.corner_desk_wait);
		} else {
			((TextView) view.findViewById(R.id.desk_status))
					.setText(R.string.game_start);
			view.setBackgroundResource(R.drawable.corner_desk_start);
		}

		((TextView) view.findViewById(R.id.desk_pnum)).setText(String.format(
				"%d/%d", new Object[] {
						Integer.valueOf(this.activity.deskPlayers[position]),
						Integer.valueOf(this.activity.deskPlayer) }));
		// The deskPlayer > 0 check keeps the division below
		// from dividing by zero.
		if (this.activity.deskPlayers[position] == 0)
			view.findViewById(R.id.desk_bg).setVisibility(View.GONE);
		else if (this.activity.deskPlayer > 0) {
			int playerCount = this.activity.deskPlayers[position];
			View progressBar = view.findViewById(R.id.desk_bg);
			progressBar.setVisibility(View.VISIBLE);
			// The bar's full width is read from desk_pnum's layout params once and then reused.
			if (this.cachedBarWidth == 0)
				this.cachedBarWidth = view.findViewById(R.id.desk_pnum)
						.getLayoutParams().width;
			ViewGroup.LayoutParams params = progressBar.getLayoutParams();
			// Multiplying before dividing keeps integer precision: width 120, 3 players, deskPlayer 6
			// gives 60.
			params.width = (this.cachedBarWidth * playerCount / this.activity.deskPlayer);
			progressBar.setLayoutParams(params);
		}

		return view;
	}
}
