package com.i428.sylefen.listener;

/**
 * Adds word-submission outcomes to the player-count callback, so one listener receives both kinds
 * of event.
 */
public interface WordListener extends PlayersListener {
	void onWordAccepted(String word);
	void onWordRejected(String reason);
}
