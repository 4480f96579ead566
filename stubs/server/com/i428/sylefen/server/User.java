// Stand-in for the game server's account record: login, token and key, and the User shape of S:3 and the profile.
package com.i428.sylefen.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class User {

	/** Seconds a login stays valid. */
	public static final int EXPIRE = 30 * 86400;

	public final int id;
	public String username, pass, nick, avatar = "", location = "";
	public String token, key;
	public long expireAt;
	public int vip, gender, level = 1, gold = 100, gr, credit = 100, cr, diamond, tili = 10;
	public int peoplecount, peoplewin, spycount, spywin, blankcount, blankwin, chengyuS, chengyuF;
	/** Gift counts by gift id 0..39. */
	public final int[] gifts = new int[40];
	/** The connection while logged in to the game server. */
	public volatile Session session;

	User(int id, String username, String pass) {
		this.id = id;
		this.username = username;
		this.pass = pass;
		this.nick = username;
	}

	/** A new token and key, as a login gives; the reply {ret:0,token,key,expire}. */
	public String newLogin() {
		token = StandInServer.randomHex(32);
		key = StandInServer.randomHex(16);
		expireAt = System.currentTimeMillis() + EXPIRE * 1000L;
		return "{\"ret\":0,\"token\":\"" + token + "\",\"key\":\"" + key + "\",\"expire\":" + EXPIRE + "}";
	}

	public boolean expired() {
		return token == null || System.currentTimeMillis() > expireAt;
	}

	public JSONObject toJson() {
		try {
			JSONArray giftPairs = new JSONArray();
			for (int i = 0; i < gifts.length; i++) {
				if (gifts[i] > 0) {
					giftPairs.put(i).put(gifts[i]);
				}
			}
			return new JSONObject().put("id", id).put("vip", vip).put("nick", nick).put("avatar", avatar).put("username", username)
					.put("gender", gender).put("location", location).put("gold", gold).put("gr", gr).put("credit", credit).put("cr", cr)
					.put("level", level).put("diamond", diamond).put("peoplecount", peoplecount).put("peoplewin", peoplewin)
					.put("spycount", spycount).put("spywin", spywin).put("blankcount", blankcount).put("blankwin", blankwin)
					.put("chengyu_s", chengyuS).put("chengyu_f", chengyuF).put("gifts", giftPairs);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
