/*
 * Forwards a tap on a grid cell to the activity as a card click, using only the cell position and
 * ignoring the view and id.
 */
package com.sylefen.activity;

import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements AdapterView.OnItemClickListener {

	final GameActivity activity;

	GameItemClickListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.onCardClicked(position);
	}

}
