// Stand-in for the game server's social part: friends and their online status, friend requests, private messages and flowers, the inbox, profiles and follow-to-desk.
package com.i428.sylefen.server;

import com.i428.sylefen.core.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class Social {

	final StandInServer server;
	final World world;
	/** Friends of each uid (both ways). */
	final Map<Integer, Set<Integer>> friends = new ConcurrentHashMap<>();
	/** Open friend requests: target uid to the uids that asked. */
	final Map<Integer, Set<Integer>> requests = new ConcurrentHashMap<>();
	/** Messages kept for a receiver who was offline, until C:130 takes them. */
	final Map<Integer, List<JSONObject>> inbox = new ConcurrentHashMap<>();
	final AtomicInteger lastMid = new AtomicInteger();

	Social(StandInServer server) {
		this.server = server;
		this.world = server.world;
	}

	public static void register(StandInServer server) {
		Social so = new Social(server);
		server.command(100, so::request);
		server.command(102, so::answer);
		server.command(103, so::unfriend);
		server.command(105, so::onlineStatus);
		server.command(107, (s, text, raw) -> s.send(108, so.friendList(s.user).toString()));
		server.command(110, (s, text, raw) -> so.privateMessage(s, new JSONObject(text), false));
		server.command(113, (s, text, raw) -> so.privateMessage(s, new JSONObject(text), true));
		server.command(120, so::follow);
		server.command(130, so::takeInbox);
		server.command(150, so::profile);
	}

	Set<Integer> friendsOf(int uid) {
		return friends.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
	}

	static String fail(String msg) {
		return "{\"res\":0,\"msg\":" + JSONObject.quote(msg) + "}";
	}

	// To the receiver at once when online (S:110/113/114/115), else kept for its inbox (type 0/3/4/5).
	void deliver(int to, int code, User from, int oid, String msg) throws Exception {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Session receiver = world.online(to);
		if (receiver != null) {
			receiver.send(code, new JSONObject().put("suid", from.id).put("nick", from.nick).put("avatar", from.avatar).put("msg", msg)
					.put(code == 113 ? "gid" : "oid", oid).put("time", time).toString());
		} else {
			synchronized (inbox) {
				inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(new JSONObject().put("mid", lastMid.incrementAndGet()).put("uid", from.id)
						.put("oid", oid).put("type", code == 110 ? 0 : code - 110).put("msg", msg).put("time", time).put("new", 1));
			}
		}
	}

	// C:100 {"uid","msg"}: a friend request; the target gets S:114 (oid = the asker).
	void request(Session s, String text, byte[] raw) throws Exception {
		JSONObject json = new JSONObject(text);
		int target = json.getInt("uid");
		if (target != s.user.id && world.users.containsKey(target) && !friendsOf(s.user.id).contains(target)
				&& requests.computeIfAbsent(target, k -> ConcurrentHashMap.newKeySet()).add(s.user.id)) {
			deliver(target, 114, s.user, s.user.id, json.optString("msg"));
		}
	}

	// C:102 {"res":1|0,"uid":asker}: answers an open request; the asker hears it as S:115.
	void answer(Session s, String text, byte[] raw) throws Exception {
		JSONObject json = new JSONObject(text);
		int asker = json.getInt("uid");
		Set<Integer> open = requests.get(s.user.id);
		if (open == null || !open.remove(asker)) {
			return;
		}
		boolean yes = json.getInt("res") == 1;
		if (yes) {
			friendsOf(s.user.id).add(asker);
			friendsOf(asker).add(s.user.id);
		}
		deliver(asker, 115, s.user, 0, s.user.nick + (yes ? " 接受了你的好友请求" : " 拒绝了你的好友请求"));
	}

	// C:103 "uid" → S:104 {res 1, uid} / {res 0, msg}.
	void unfriend(Session s, String text, byte[] raw) throws Exception {
		int uid = Integer.parseInt(text.trim());
		if (friendsOf(s.user.id).remove(uid)) {
			friendsOf(uid).remove(s.user.id);
			s.send(104, "{\"res\":1,\"uid\":" + uid + "}");
		} else {
			s.send(104, fail("对方不是你的好友"));
		}
	}

	// C:105 "[uid,…]" → S:106 [uid, roomId, deskNo, …] for the friends among them who are online.
	void onlineStatus(Session s, String text, byte[] raw) throws Exception {
		JSONArray asked = new JSONArray(text == null ? "[]" : text), answer = new JSONArray();
		for (int i = 0; i < asked.length(); i++) {
			int uid = asked.getInt(i);
			Session f = world.online(uid);
			if (f != null && friendsOf(s.user.id).contains(uid)) {
				answer.put(uid).put(f.room == null ? 0 : f.room.id).put(f.desk == null ? 0 : f.desk.id);
			}
		}
		s.send(106, answer.toString());
	}

	JSONArray friendList(User user) throws Exception {
		JSONArray list = new JSONArray();
		for (int uid : friendsOf(user.id)) {
			User f = world.users.get(uid);
			list.put(new JSONObject().put("uid", f.id).put("nick", f.nick).put("avatar", f.avatar).put("vip", f.vip).put("level", f.level));
		}
		return list;
	}

	// C:110 {suid,duid,nick,avatar,msg} or C:113 {…,gid[,msg]}: S:119 to the sender; a flower costs its gold and counts as the receiver's gift.
	void privateMessage(Session s, JSONObject json, boolean flower) throws Exception {
		int to = json.getInt("duid"), gid = json.optInt("gid", -1);
		String msg = json.optString("msg");
		User from = s.user;
		synchronized (from) {
			String fault = to == from.id || !world.users.containsKey(to) ? "用户不存在"
					: flower ? (gid < 0 || gid >= AppConfig.timeLimits.length ? "礼物不存在" : from.gold < AppConfig.timeLimits[gid] ? "金币不足" : null)
					: msg.trim().isEmpty() || msg.length() > 140 ? "消息须为1到140个字" : null;
			if (fault != null) {
				s.send(119, fail(fault));
				return;
			}
			if (flower) {
				from.gold -= AppConfig.timeLimits[gid];
				world.users.get(to).gifts[gid]++;
			}
		}
		s.send(119, "{\"res\":1}");
		deliver(to, flower ? 113 : 110, from, flower ? gid : 0, msg);
	}

	// C:120 "uid" → S:121 {res 1, rid, did}; then the user enters the friend's room and desk as the halls seat anyone (C:13, C:31 → S:32).
	void follow(Session s, String text, byte[] raw) throws Exception {
		int uid = Integer.parseInt(text.trim());
		Session f = world.online(uid);
		Desk desk = f == null ? null : f.desk;
		StandInServer.Command enter = server.commands.get(13), sit = server.commands.get(31);
		String fault = !friendsOf(s.user.id).contains(uid) ? "对方不是你的好友" : f == null ? "好友不在线" : desk == null || sit == null ? "好友不在游戏桌上" : null;
		if (fault != null) {
			s.send(121, fail(fault));
			return;
		}
		s.send(121, "{\"res\":1,\"rid\":" + desk.room.id + ",\"did\":" + desk.id + "}");
		if (s.room != desk.room && enter != null) {
			enter.handle(s, "{\"roomid\":" + desk.room.id + "}", null);
		}
		sit.handle(s, "{\"deskid\":" + desk.id + "}", null);
	}

	// C:130 → S:132 [{mid,uid,oid,type,msg,time,new}]: the kept messages, each given once.
	void takeInbox(Session s, String text, byte[] raw) {
		List<JSONObject> kept;
		synchronized (inbox) {
			kept = inbox.remove(s.user.id);
		}
		s.send(132, new JSONArray(kept == null ? new ArrayList<>() : kept).toString());
	}

	// C:150 "uid" → S:151 {res 1, user: Player} / {res 0, msg}.
	void profile(Session s, String text, byte[] raw) throws Exception {
		User u = world.users.get(Integer.parseInt(text.trim()));
		if (u == null) {
			s.send(151, fail("用户不存在"));
			return;
		}
		JSONObject user = u.toJson();
		JSONObject player = new JSONObject().put("uid", u.id).put("vip", u.vip).put("sex", u.gender).put("loc", u.location).put("desc", "")
				.put("nick", u.nick).put("image", u.avatar).put("level", u.level).put("credit", u.credit).put("gold", u.gold).put("gr", u.gr)
				.put("cr", u.cr).put("pc", u.peoplecount).put("pw", u.peoplewin).put("sc", u.spycount).put("sw", u.spywin)
				.put("bc", u.blankcount).put("bw", u.blankwin).put("gifts", user.getJSONArray("gifts"));
		s.send(151, new JSONObject().put("res", 1).put("user", player).toString());
	}
}
