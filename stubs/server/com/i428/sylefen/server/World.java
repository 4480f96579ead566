// Stand-in for the game server's shared state: accounts, rooms, connected sessions and stored files.
package com.i428.sylefen.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class World {

	public final Map<Integer, User> users = new ConcurrentHashMap<>();
	public final List<Room> rooms = new CopyOnWriteArrayList<>();
	/** Logged-in connections. */
	public final List<Session> sessions = new CopyOnWriteArrayList<>();
	/** Files served under /files/NAME (uploaded avatars). */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Word pairs shared from the app ("uid:key:value"). */
	public final List<String> sharedWords = new CopyOnWriteArrayList<>();
	private int lastId = 1000;

	/** A new account; null when the name is taken. pass is the sha1 the client sends. */
	public synchronized User addUser(String username, String pass) {
		if (byName(username) != null) {
			return null;
		}
		User user = new User(++lastId, username, pass);
		users.put(user.id, user);
		return user;
	}

	public User byName(String username) {
		for (User user : users.values()) {
			if (user.username.equals(username)) {
				return user;
			}
		}
		return null;
	}

	public User byToken(String token) {
		for (User user : users.values()) {
			if (user.token != null && user.token.equals(token)) {
				return user;
			}
		}
		return null;
	}

	public Room room(int id) {
		for (Room room : rooms) {
			if (room.id == id) {
				return room;
			}
		}
		return null;
	}

	/** The connection of a logged-in user, or null when offline. */
	public Session online(int uid) {
		User user = users.get(uid);
		return user == null ? null : user.session;
	}

	public JSONArray roomsJson() {
		JSONArray array = new JSONArray();
		for (Room room : rooms) {
			array.put(room.toJson());
		}
		return array;
	}
}
