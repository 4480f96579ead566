package com.sylefen.activity;

class GameUpdateRunnable implements Runnable {

	final GameActivity activity;

	GameUpdateRunnable(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i=0;i<this.activity.game.playerCount;i++) {
			if (i < this.activity.playerViews.size() && this.activity.game.getPlayerState(this.activity.game.playerIndexAt(i)) == 0)
				this.activity.playerViews.get(i).setSelected(false);
		}
	}

}
