package com.i428.sylefen.listener;

/**
 * Callback that a dialog calls with a code of what it changed: 0 the players, 1 the role counts,
 * 2 the words, 3 the word categories, 4 the word assign mode.
 */
public interface PlayersListener {
	void onPlayersUpdated(int change);
}
