package com.i428.sylefen.listener;

/**
 * Callback that receives the new number of players whenever the player list changes.
 */
public interface PlayersListener {
	void onPlayersUpdated(int totalPlayers);
}
