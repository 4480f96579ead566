// Stand-in for a game server desk: its seats (index sn-1) and the state a game feature keeps on it.
package com.i428.sylefen.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Desk {

	public final Room room;
	public final int id;
	public final Session[] seats;
	/** 0 idle, otherwise playing. */
	public int status;
	/** Per-desk state of the game features, by their own keys. */
	public final Map<String, Object> state = new HashMap<>();

	Desk(Room room, int id) {
		this.room = room;
		this.id = id;
		this.seats = new Session[room.deskplayer];
	}

	public synchronized List<Session> players() {
		List<Session> list = new ArrayList<>();
		for (Session session : seats) {
			if (session != null) {
				list.add(session);
			}
		}
		return list;
	}

	/** Sends to every player at the desk but skip (which may be null). */
	public void sendAll(int code, String text, Session skip) {
		for (Session session : players()) {
			if (session != skip) {
				session.send(code, text);
			}
		}
	}
}
