// Stand-in for a game server room: the Room shape of S:3/S:12 and its desks, made on first use.
package com.i428.sylefen.server;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class Room {

	public final int id;
	/** 0 spy hall, 1 idiom hall. */
	public final int type;
	public String name, roleConfig = "";
	public int vip, credit, gold, maxnum = 100, deskcount = 20, deskplayer = 6, readytime = 15, speaktime = 30, votetime = 20;
	public final Map<Integer, Desk> desks = new TreeMap<>();

	public Room(int id, int type, String name) {
		this.id = id;
		this.type = type;
		this.name = name;
	}

	public synchronized Desk desk(int id) {
		Desk desk = desks.get(id);
		if (desk == null) {
			desks.put(id, desk = new Desk(this, id));
		}
		return desk;
	}

	/** Users in this room (in its hall or at a desk). */
	public int curnum(World world) {
		int count = 0;
		for (Session session : world.sessions) {
			count += session.room == this ? 1 : 0;
		}
		return count;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("id", id).put("type", type).put("name", name).put("vip", vip).put("credit", credit)
					.put("gold", gold).put("role_config", roleConfig).put("maxnum", maxnum).put("deskcount", deskcount)
					.put("deskplayer", deskplayer).put("readytime", readytime).put("speaktime", speaktime).put("votetime", votetime);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
