package com.i428.sylefen.listener;

/**
 * Adds the photo sources of a new player (camera or gallery, with the name typed so far) to the
 * update callback, so one listener receives both kinds of event.
 */
public interface PlayerAddListener extends PlayersListener {
	void onTakePhoto(String name);
	void onPickPhoto(String name);
}
