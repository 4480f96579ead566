/*
 * Toggles the tapped word in the activity's selected collection and redraws the list.
 */
package com.sylefen.activity;

import android.view.View;
import android.widget.AdapterView;

class PriWordsItemClickListener implements AdapterView.OnItemClickListener {

	final PriWordsActivity activity;

	PriWordsItemClickListener(PriWordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object setting = this.activity.words.get(position);
		// remove returns false when the word was not selected, and the same tap then adds it; two
		// taps on one word leave it unselected.
		if (!this.activity.selected.remove(setting)) {
			this.activity.selected.add(setting);
		}
		this.activity.adapter.notifyDataSetChanged();
	}

}
