/*
 * Forwards the chosen option index to the friend activity's performAction, reaching the activity
 * through the item-click listener that built the menu.
 */
package com.i428.sylefen.activity.online;

import com.i428.sylefen.view.online.OptionListener;

class FriendMenuListener implements OptionListener {
	final FriendItemClickListener friendItemListener;

	FriendMenuListener(FriendItemClickListener listener) {
		this.friendItemListener = listener;
	}

	@Override
	public void onOptionSelected(int index) {
		this.friendItemListener.activity.performAction(index);
	}
}
