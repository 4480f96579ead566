/*
 * Handles a tap on a desk in the desk grid. A started desk (status above 0) or a full one (player
 * count equal to deskPlayer) only shows a toast. Otherwise the desk id is stored on the game
 * manager and a join request with code 31 is sent.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;

class DeskItemClickListener implements AdapterView.OnItemClickListener {

	final DeskActivity activity;
	
	DeskItemClickListener(DeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// position is zero-based, while desks are numbered from 1. Position 0 joins
		// desk 1.
		if (activity.deskStatus[position] > 0) {
			activity.showShortToast(R.string.desk_is_start);
		} else if (activity.deskPlayers[position] == activity.deskPlayer) {
			activity.showShortToast(R.string.desk_is_full);
		} else {
			activity.gameManager.deskId = position + 1;
			activity.gameManager.sendMessage(31, "{\"deskid\":" + (position + 1) + "}");
		}
	}

}
