/*
 * Reads the setup screen's seat records on every call, so the grid shows the records list as it is
 * when drawn.
 */
package com.sylefen.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.i428.sylefen.model.PlayerProfile;

/**
 * Seat grid of the setup screen: one cell per seated record, in seat order. Each cell is the
 * record's own player view, so mode changes on the profile show up in its cell.
 */
class SpyGridAdapter extends BaseAdapter {

	final SpySetActivity activity;

	SpyGridAdapter(SpySetActivity activity) {
		super();
		this.activity = activity;
	}

	PlayerProfile getPlayer(int position) {
		return this.activity.records.getRecord(position);
	}

	@Override
	public int getCount() {
		return this.activity.records.records.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlayer(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and the root of the record's own view is returned, so each seat
		// always gets the same view object.
		return getPlayer(position).getView().getRootView();
	}
}
