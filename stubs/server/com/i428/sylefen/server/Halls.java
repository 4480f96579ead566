// Stand-in for the game server's halls: rooms, desk lists, joining and leaving desks, VIP desks, quick seat, world messages.
package com.i428.sylefen.server;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class Halls {

	// A VIP desk keeps in Desk.state: owner (Integer uid), pass (String, "" = open), wel, tod, level, type (Integer),
	// until (Long ms); a game feature may keep "ready" there (a Collection of the ready seat numbers).
	static final long DAY = 86400000L;
	final World world;

	Halls(World world) {
		this.world = world;
	}

	public static void register(StandInServer server) {
		Halls h = new Halls(server.world);
		String six = "6人一桌：4平民 1卧底 1白板";
		server.world.rooms.add(room(1, 0, "新手房", 0, 0, 0, six));
		server.world.rooms.add(room(2, 0, "高手房", 500, 0, 0, "信用高于500可进，" + six));
		server.world.rooms.add(room(3, 0, "富豪房", 0, 1000, 0, "金币高于1000可进，" + six));
		server.world.rooms.add(room(4, 0, "真心话大冒险", 0, 0, 1, "VIP包桌，输家接受真心话或大冒险"));
		server.world.rooms.add(room(11, 1, "成语接龙", 0, 0, 0, "6人一桌，轮流接成语"));
		server.world.rooms.add(room(12, 1, "成语高手", 300, 0, 0, "信用高于300可进"));
		int[] codes = { 13, 15, 17, 31, 35, 140, 152, 165, 175 };
		StandInServer.Command[] commands = { h::enterRoom, h::leaveRoom, h::deskList, h::join, h::leaveDesk, h::worldMessage,
				h::createVipDesk, h::details, h::quickSeat };
		for (int i = 0; i < codes.length; i++) {
			StandInServer.Command c = commands[i];
			server.command(codes[i], (s, text, raw) -> {
				synchronized (h) {
					c.handle(s, text, raw);
				}
			});
		}
		server.onClose(s -> {
			synchronized (h) {
				leave(s, s.desk != null && s.desk.status != 0 ? 39 : 38);
			}
		});
	}

	static Room room(int id, int type, String name, int credit, int gold, int vip, String desc) {
		Room room = new Room(id, type, name);
		room.credit = credit;
		room.gold = gold;
		room.vip = vip;
		room.roleConfig = desc;
		return room;
	}

	static JSONObject json(String text) throws Exception {
		return new JSONObject(text == null ? "{}" : text);
	}

	static String fail(String msg) {
		return "{\"res\":0,\"msg\":" + JSONObject.quote(msg) + "}";
	}

	/** Why the user may not enter the room (credit and gold must be above its limits), or null. */
	static String refusal(User u, Room room) {
		return room == null ? "房间不存在" : u.credit <= room.credit ? "信用需高于" + room.credit + "才能进入"
				: u.gold <= room.gold ? "金币需高于" + room.gold + "才能进入" : null;
	}

	/** Desk triples [id, players, status] of the room's used desks (VIP: its live desks). */
	JSONArray desks(Room room) {
		long now = System.currentTimeMillis();
		room.desks.values().removeIf(d -> d.state.containsKey("until") && (Long) d.state.get("until") < now && d.players().isEmpty());
		JSONArray array = new JSONArray();
		for (Desk d : room.desks.values()) {
			int n = d.players().size();
			if (room.vip == 1 ? d.state.containsKey("owner") : n > 0 || d.status != 0) {
				array.put(d.id).put(n).put(d.status);
			}
		}
		return array;
	}

	// C:13 {"roomid"} → S:14 {"res":1,"desks"} / {"res":0,"msg"}
	void enterRoom(Session s, String text, byte[] raw) throws Exception {
		Room room = world.room(json(text).optInt("roomid"));
		String refused = refusal(s.user, room);
		if (refused != null) {
			s.send(14, fail(refused));
			return;
		}
		leave(s, 38);
		s.room = room;
		s.send(14, new JSONObject().put("res", 1).put("desks", desks(room)).toString());
	}

	// C:15 → S:16 {"res":1,"rooms":[{"rid","num"}]}
	void leaveRoom(Session s, String text, byte[] raw) throws Exception {
		leave(s, 38);
		s.room = null;
		JSONArray rooms = new JSONArray();
		for (Room room : world.rooms) {
			rooms.put(new JSONObject().put("rid", room.id).put("num", room.curnum(world)));
		}
		s.send(16, new JSONObject().put("res", 1).put("rooms", rooms).toString());
	}

	// C:17 {"roomid"} or none (the current room) → S:18 triples (empty frame: no such room)
	void deskList(Session s, String text, byte[] raw) throws Exception {
		Room room = text == null ? s.room : world.room(json(text).optInt("roomid"));
		if (room == null || room != s.room && refusal(s.user, room) != null) {
			s.send(18, (String) null);
			return;
		}
		s.room = room;
		s.send(18, desks(room).toString());
	}

	static String owner(Desk d) {
		return String.valueOf(d.state.get("owner"));
	}

	static String pass(Desk d) {
		return (String) d.state.getOrDefault("pass", "");
	}

	// C:31 {"deskid"[,"pass"]} → S:32; a locked VIP desk: S:167 (no password given) / S:168 {"res":0,"msg"} (wrong)
	void join(Session s, String text, byte[] raw) throws Exception {
		JSONObject j = json(text);
		int id = j.optInt("deskid");
		Room room = s.room;
		Desk d = room == null ? null : room.vip == 1 ? room.desks.get(id) : id >= 1 && id <= room.deskcount ? room.desk(id) : null;
		String refused = d == null || room.vip == 1 && !d.state.containsKey("owner") ? "桌子不存在" : busy(s, d);
		if (refused != null) {
			s.send(32, fail(refused));
		} else if (!pass(d).isEmpty() && !owner(d).equals(String.valueOf(s.user.id)) && !pass(d).equals(j.optString("pass"))) {
			if (j.optString("pass").isEmpty()) {
				s.send(167, (String) null);
			} else {
				s.send(168, fail("密码错误"));
			}
		} else {
			seat(s, d);
		}
	}

	static String busy(Session s, Desk d) {
		return s.desk == d ? null : d.status != 0 ? "该桌游戏已经开始" : d.players().size() >= d.seats.length ? "该桌已经坐满" : null;
	}

	/** The Player shape of S:32/S:34/S:37, with sn and ready. */
	public static JSONObject player(Session p) throws Exception {
		User u = p.user;
		Object ready = p.desk == null ? null : p.desk.state.get("ready");
		return new JSONObject().put("uid", u.id).put("vip", u.vip).put("sn", p.seat).put("sex", u.gender).put("loc", u.location)
				.put("desc", "").put("url", "").put("nick", u.nick).put("image", u.avatar).put("level", u.level).put("credit", u.credit)
				.put("gold", u.gold).put("gr", u.gr).put("cr", u.cr).put("pc", u.peoplecount).put("pw", u.peoplewin).put("sc", u.spycount)
				.put("sw", u.spywin).put("bc", u.blankcount).put("bw", u.blankwin).put("gifts", u.toJson().getJSONArray("gifts"))
				.put("ready", ready instanceof Collection && ((Collection<?>) ready).contains(p.seat) ? 1 : 0);
	}

	/** Seats the user at the desk's first free seat (S:37 to the others) and answers S:32; a VIP desk adds S:143/S:164. */
	public static void seat(Session s, Desk d) throws Exception {
		if (s.desk != d) {
			leave(s, 38);
			synchronized (d) {
				int sn = 0;
				while (d.seats[sn] != null) {
					sn++;
				}
				d.seats[sn] = s;
				s.seat = sn + 1;
			}
			s.desk = d;
			s.room = d.room;
			s.sendOthers(37, player(s).toString());
		}
		JSONArray players = new JSONArray();
		for (Session p : d.players()) {
			players.put(player(p));
		}
		s.send(32, new JSONObject().put("res", 1).put("rid", d.room.id).put("did", d.id).put("sn", s.seat).put("players", players).toString());
		if (d.state.containsKey("owner")) {
			User o = s.world.users.get((Integer) d.state.get("owner"));
			s.send(143, new JSONObject().put("uid", o.id).put("nick", o.nick).put("avatar", o.avatar).put("msg", d.state.get("wel")).toString());
			for (Session p : d.players()) {
				if (p.user == o) {
					String admin = "{\"sn\":" + p.seat + "}";
					if (p == s) {
						d.sendAll(164, admin, null);
					} else {
						s.send(164, admin);
					}
				}
			}
		}
	}

	/** Frees the user's seat and tells the others at the desk (code 38 left, 39 disconnected). */
	public static void leave(Session s, int code) {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			if (s.seat > 0 && d.seats[s.seat - 1] == s) {
				d.seats[s.seat - 1] = null;
			}
		}
		d.sendAll(code, "[" + s.seat + "]", s);
		s.desk = null;
		s.seat = 0;
	}

	// C:35 → S:36 {"res":1,"desks"}, S:38 to the others
	void leaveDesk(Session s, String text, byte[] raw) throws Exception {
		leave(s, 38);
		s.send(36, s.room == null ? fail("你不在房间里") : new JSONObject().put("res", 1).put("desks", desks(s.room)).toString());
	}

	// C:175 → S:32 at the fullest open desk, or S:176 {"msg"}
	void quickSeat(Session s, String text, byte[] raw) throws Exception {
		Room room = s.room;
		Desk best = null;
		if (room != null) {
			for (int id = 1; id <= (room.vip == 1 ? 0 : room.deskcount); id++) {
				room.desk(id);
			}
			for (Desk d : room.desks.values()) {
				boolean open = (room.vip == 0 || d.state.containsKey("owner") && pass(d).isEmpty()) && busy(s, d) == null;
				if (open && (best == null || d.players().size() > best.players().size())) {
					best = d;
				}
			}
		}
		if (best == null) {
			s.send(176, new JSONObject().put("msg", room == null ? "请先进入房间" : "暂时没有可以加入的桌子").toString());
		} else {
			seat(s, best);
		}
	}

	// C:165 "[deskid,…]" → S:166 [{"did","uid","name","image","pass","tod","level","type"}]
	void details(Session s, String text, byte[] raw) throws Exception {
		JSONArray ids = new JSONArray(text == null ? "[]" : text), out = new JSONArray();
		for (int i = 0; s.room != null && i < ids.length(); i++) {
			Desk d = s.room.desks.get(ids.optInt(i));
			if (d != null && d.state.containsKey("owner")) {
				User o = world.users.get((Integer) d.state.get("owner"));
				out.put(new JSONObject().put("did", d.id).put("uid", o.id).put("name", o.nick).put("image", o.avatar)
						.put("pass", pass(d).isEmpty() ? 0 : 1).put("tod", d.state.get("tod")).put("level", d.state.get("level"))
						.put("type", d.state.get("type")));
			}
		}
		s.send(166, out.toString());
	}

	// C:152 {"day","wel"} in a VIP room, for a user who owns no live VIP desk → S:153 (then S:18 with the new desk)
	void createVipDesk(Session s, String text, byte[] raw) throws Exception {
		JSONObject j;
		try {
			j = json(text);
		} catch (Exception e) {
			j = new JSONObject();
		}
		int days = j.optInt("day");
		String wel = j.optString("wel").trim();
		Room room = s.room;
		boolean owns = false;
		for (Room r : world.rooms) {
			desks(r);
			for (Desk d : r.desks.values()) {
				owns |= owner(d).equals(String.valueOf(s.user.id));
			}
		}
		String refused = room == null || room.vip != 1 ? "请在VIP房间里创建" : owns ? "你已经有一张VIP桌了"
				: days < 1 || days > 30 ? "包桌天数为1到30天" : wel.length() > 50 ? "欢迎词不能超过50个字" : null;
		if (refused != null) {
			s.send(153, fail(refused));
			return;
		}
		int id = 1;
		while (room.desks.containsKey(id)) {
			id++;
		}
		Desk d = room.desk(id);
		d.state.put("owner", s.user.id);
		d.state.put("pass", "");
		d.state.put("wel", wel.isEmpty() ? "欢迎来到" + s.user.nick + "的VIP桌" : wel);
		d.state.put("tod", 31);
		d.state.put("level", 0);
		d.state.put("type", 0);
		d.state.put("until", System.currentTimeMillis() + days * DAY);
		s.send(153, "{\"res\":1}");
		s.send(18, desks(room).toString());
	}

	// C:140 raw text → S:140 {"uid","nick","avatar","msg"} to everybody else; S:56 {"msg"} when empty or too long
	void worldMessage(Session s, String text, byte[] raw) throws Exception {
		String msg = text == null ? "" : text.trim();
		if (msg.isEmpty() || msg.length() > 140) {
			s.send(56, new JSONObject().put("msg", "世界消息需为1到140个字").toString());
			return;
		}
		String out = new JSONObject().put("uid", s.user.id).put("nick", s.user.nick).put("avatar", s.user.avatar).put("msg", msg).toString();
		for (Session p : world.sessions) {
			if (p != s) {
				p.send(140, out);
			}
		}
	}
}
