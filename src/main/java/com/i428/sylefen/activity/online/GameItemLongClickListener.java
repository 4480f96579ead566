/*
 * On a long press in the game chat list, opens the chat menu for the pressed entry unless it has
 * no uid, is the player's own entry or is a gift row (type 2). The press is consumed in every
 * case.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.model.ListEntry;

class GameItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ChengYuGameActivity activity;
	
	GameItemLongClickListener(ChengYuGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		ListEntry entry = activity.whisperItems.get(position);
		
		if(entry.uid != 0 && entry.uid != activity.selfPlayer.uid && entry.type != 2) {
			activity.showChatMenu(entry);
		}
		
		return true;
	}

}
