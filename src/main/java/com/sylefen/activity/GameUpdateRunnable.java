/*
 * Clears the selected state of each seated player's view whose extra value is zero, finding each
 * seat through the game's assigned index.
 */
package com.sylefen.activity;

import com.i428.sylefen.view.PlayerItemHolder;

class GameUpdateRunnable implements Runnable {

	final GameActivity activity;

	GameUpdateRunnable(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i=0;i<this.activity.game.playerCount;i++) {
			int seat = this.activity.game.getAssignedIndex(i);
			// A negative seat, or one past the end of the list, is skipped, so unseated positions
			// never index playerViews.
			if (seat >= 0 && seat < this.activity.playerViews.size() && this.activity.game.getExtra(seat) == 0)
				((PlayerItemHolder) this.activity.playerViews.get(seat)).setSelected(false);
		}
	}

}
