/*
 * Toggles the checked flag of the tapped row and asks the adapter to redraw, which repaints that
 * row's highlight. The checked array must be non-null and cover the position.
 */
package com.sylefen.activity;

import android.view.View;
import android.widget.AdapterView;

class SavedPlayerItemClickListener implements AdapterView.OnItemClickListener {

	final SavedPlayerActivity activity;

	SavedPlayerItemClickListener(SavedPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.checked[position] = !this.activity.checked[position];
		this.activity.adapter.notifyDataSetChanged();
	}

}
