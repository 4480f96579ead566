// Stand-in for the game server's spy rounds on the desks of Halls: stand-in players, roles and words, turns, votes, results, desk chat, gifts, kick votes, voice and the VIP desk rules (C:33-57, 80, 154, 159, 167).
// A user who gets ready at a desk with too few players is joined by stand-in players; Desk.state "ready" holds the ready seats.
package com.i428.sylefen.server;

import com.i428.sylefen.core.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpyRounds {

	/** Word pairs: the civilians' word, the spy's. */
	static final String[][] WORDS = { { "苹果", "梨" }, { "饺子", "包子" }, { "牛奶", "豆浆" }, { "眼镜", "墨镜" }, { "蜡烛", "手电筒" } };
	static final String[] NICKS = { "阿明", "小红", "大壮", "小美", "老王", "阿花", "小李" };
	static final String[] HINTS = { "生活里很常见", "我每天都能见到", "大人小孩都知道", "说多了就暴露了" };
	/** Truths and dares by level: normal, active, crazy. */
	static final String[][] TRUTHS = { { "你最怕什么动物？", "你小时候的外号是什么？" }, { "你暗恋过在座的谁吗？", "你做过最糗的事是什么？" },
			{ "说出你手机里最后一条消息", "你最不想让父母知道的事是什么？" } };
	static final String[][] DARES = { { "学三声猫叫", "唱一句儿歌" }, { "做十个俯卧撑", "用方言念一段绕口令" }, { "给通讯录第三个人打电话说想他", "模仿一位在座的人说话" } };
	static final String[] ROLES = { "平民", "卧底", "白板" };
	/** Players a desk is filled up to, and the fewest that can start a round. */
	static final int TABLE = 4, MIN = 3;
	/** Milliseconds a stand-in player takes to sit down, speak, vote or get ready again. */
	public static long pause = 300;

	/** One desk's round, kept in Desk.state under "spy". */
	public static class Round {
		/** 0 waiting, 2 speaking, 3 voting, 4 punishment (VIP). */
		public int status, speaker, first;
		/** By seat index: 0 civilian, 1 spy, 2 blank. */
		public final int[] role = new int[8], vote = new int[8];
		public final String[] word = new String[8];
		public final boolean[] out = new boolean[8], spoke = new boolean[8];
		final Session[] players = new Session[8];
		String pair;
		int step, kickStep, kickTarget, kickYes, kickNo;
		final Set<Session> kickAsked = new HashSet<>();
	}

	interface Step {
		void run() throws Exception;
	}

	final StandInServer server;
	final World world;
	final Set<Session> standIns = ConcurrentHashMap.newKeySet();
	final Set<Desk> tables = ConcurrentHashMap.newKeySet();
	final Random random = new Random();
	final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stand-in rounds");
		t.setDaemon(true);
		return t;
	});

	SpyRounds(StandInServer server) {
		this.server = server;
		this.world = server.world;
	}

	public static void register(StandInServer server) {
		SpyRounds g = new SpyRounds(server);
		StandInServer.Command leave = server.commands.get(35);
		server.command(33, g::state);
		server.command(35, (s, t, r) -> g.leave(s, t, r, leave));
		server.command(43, g::voice);
		server.command(44, g::speak);
		server.command(47, g::vote);
		server.command(49, (s, t, r) -> g.ready(s, true));
		server.command(50, (s, t, r) -> g.ready(s, false));
		server.command(52, g::chat);
		server.command(55, g::kick);
		server.command(57, g::kickAnswer);
		server.command(80, g::gift);
		server.command(154, g::settings);
		server.command(159, g::endPunish);
		server.command(167, g::password);
		server.onClose(g::gone);
	}

	/** The round of a desk (call while holding the desk). */
	public static Round round(Desk d) {
		return (Round) d.state.computeIfAbsent("spy", k -> new Round());
	}

	/** The desk's ready seat numbers (call while holding the desk). */
	@SuppressWarnings("unchecked")
	public static Set<Integer> ready(Desk d) {
		return (Set<Integer>) d.state.computeIfAbsent("ready", k -> new HashSet<Integer>());
	}

	void later(long millis, Desk d, Step step) {
		timer.schedule(() -> {
			synchronized (d) {
				try {
					step.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, millis, TimeUnit.MILLISECONDS);
	}

	static JSONObject json(Object... pairs) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	boolean human(Session s) {
		return s != null && !standIns.contains(s);
	}

	boolean vip(Desk d) {
		return d.room.vip == 1;
	}

	int setting(Desk d, String key, int otherwise) {
		Object v = d.state.get(key);
		return v instanceof Integer ? (Integer) v : otherwise;
	}

	/** A seat that plays in the round now: dealt in, still there and not voted out. */
	boolean inPlay(Desk d, Round r, int i) {
		return r.players[i] != null && d.seats[i] == r.players[i] && !r.out[i];
	}

	JSONObject player(Session p, Round r) throws Exception {
		int i = p.seat - 1;
		return Halls.player(p).put("alive", r.out[i] ? 1 : 0).put("role", r.out[i] ? r.role[i] : 0);
	}

	// Stand-in players sit down at a desk with a ready user until it has TABLE players; they are ready at once.
	void fill(Desk d) throws Exception {
		Round r = round(d);
		tables.add(d);
		for (int i = 0, n = d.players().size(); i < d.seats.length && n < TABLE; i++) {
			if (d.seats[i] == null) {
				User u = world.addUser("standin" + StandInServer.randomHex(12), "");
				u.nick = NICKS[random.nextInt(NICKS.length)];
				u.level = 1 + random.nextInt(20);
				Session b = new Session(server, u);
				u.session = b;
				b.room = d.room;
				b.desk = d;
				b.seat = i + 1;
				d.seats[i] = b;
				standIns.add(b);
				ready(d).add(b.seat);
				d.sendAll(37, player(b, r).toString(), null);
				d.sendAll(49, String.valueOf(b.seat), null);
				n++;
			}
		}
	}

	/** VIP desks: S:164 when the admin seat (the owner's, or the first user's when the owner is away) changes. */
	void admin(Desk d) {
		int seat = adminSeat(d);
		Object old = d.state.put("admin", seat);
		if (vip(d) && seat > 0 && old != null && (Integer) old != seat) {
			d.sendAll(164, "{\"sn\":" + seat + "}", null);
		}
	}

	int adminSeat(Desk d) {
		int owner = setting(d, "owner", 0), first = 0;
		for (Session p : d.players()) {
			if (p.user.id == owner) {
				return p.seat;
			}
			first = first == 0 && human(p) ? p.seat : first;
		}
		return first;
	}

	// C:33: the desk's state for the user's screen (S:34).
	void state(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null || s.seat < 1) {
			s.send(4, json("room", s.room == null ? 0 : s.room.id, "desk", 0).toString());
			return;
		}
		synchronized (d) {
			Round r = round(d);
			int i = s.seat - 1;
			JSONArray players = new JSONArray();
			for (Session p : d.players()) {
				players.put(player(p, r));
			}
			boolean playing = r.status == 2 || r.status == 3;
			s.send(34, json("status", playing ? r.status : 0, "sn", s.seat, "ready", ready(d).contains(s.seat) ? 1 : 0, "alive", r.out[i] ? 1 : 0,
					"role", r.out[i] ? r.role[i] : 0, "word", playing && r.word[i] != null ? r.word[i] : "null", "players", players).toString());
			if (vip(d) && adminSeat(d) > 0) {
				s.send(164, "{\"sn\":" + adminSeat(d) + "}");
			}
		}
	}

	void ready(Session s, boolean on) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			if (r.status == 0 && s.seat > 0) {
				if (on) {
					ready(d).add(s.seat);
				} else {
					ready(d).remove(s.seat);
				}
				d.sendAll(on ? 49 : 50, String.valueOf(s.seat), null);
				admin(d);
				if (on) {
					fill(d);
					start(d, r);
				}
			}
		}
	}

	// A round starts when at least MIN players sit and all are ready: roles and words dealt, S:41 to each.
	void start(Desk d, Round r) throws Exception {
		List<Integer> seats = new ArrayList<>();
		for (Session p : d.players()) {
			if (!ready(d).contains(p.seat)) {
				return;
			}
			seats.add(p.seat - 1);
		}
		if (seats.size() < MIN) {
			return;
		}
		Arrays.fill(r.players, null);
		Arrays.fill(r.out, false);
		Arrays.fill(r.spoke, false);
		String[] pair = WORDS[random.nextInt(WORDS.length)];
		r.pair = pair[0] + "/" + pair[1];
		int blanks = seats.size() >= 6 ? 1 : 0;
		Collections.shuffle(seats, random);
		for (int k = 0; k < seats.size(); k++) {
			int i = seats.get(k);
			r.players[i] = d.seats[i];
			r.role[i] = k == 0 ? 1 : k <= blanks ? 2 : 0;
			r.word[i] = r.role[i] == 2 ? null : pair[r.role[i]];
		}
		r.status = 2;
		d.status = 1;
		r.first = seats.get(random.nextInt(seats.size())) + 1;
		for (int i : seats) {
			d.seats[i].send(41, json("pn", seats.size(), "sn", 1, "bn", blanks, "first", r.first, "word", r.word[i] == null ? "null" : r.word[i])
					.toString());
		}
		turn(d, r, r.first, false);
	}

	// A speaker's turn: a stand-in speaks after a pause, a user has the room's speak time.
	void turn(Desk d, Round r, int sn, boolean announce) throws Exception {
		r.speaker = sn;
		r.spoke[sn - 1] = true;
		int step = ++r.step;
		if (announce) {
			d.sendAll(42, String.valueOf(sn), null);
		}
		Session p = r.players[sn - 1];
		if (human(p)) {
			later(d.room.speaktime * 1000L, d, () -> {
				if (r.step == step) {
					next(d, r);
				}
			});
		} else {
			later(pause, d, () -> {
				if (r.step == step) {
					String w = r.word[sn - 1];
					d.sendAll(44, json("sn", sn, "msg", w == null ? "我先听听大家怎么说" : "我的词有" + w.length() + "个字，" + HINTS[random.nextInt(HINTS.length)])
							.toString(), null);
					next(d, r);
				}
			});
		}
	}

	void next(Desk d, Round r) throws Exception {
		for (int k = 1; k <= 8; k++) {
			int i = (r.speaker - 1 + k) % 8;
			if (inPlay(d, r, i) && !r.spoke[i]) {
				turn(d, r, i + 1, true);
				return;
			}
		}
		r.status = 3;
		int step = ++r.step;
		Arrays.fill(r.vote, 0);
		d.sendAll(46, "{\"target\":[]}", null);
		later(pause, d, () -> {
			for (int i = 0; i < 8; i++) {
				if (r.step == step && inPlay(d, r, i) && !human(r.players[i])) {
					r.vote[i] = choose(d, r, i);
				}
			}
			tally(d, r, step, false);
		});
		later(d.room.votetime * 1000L, d, () -> tally(d, r, step, true));
	}

	// A stand-in's vote: civilians and blanks vote for the spy, the spy for a civilian.
	int choose(Desk d, Round r, int i) {
		List<Integer> targets = new ArrayList<>();
		for (int k = 0; k < 8; k++) {
			if (k != i && inPlay(d, r, k) && (r.role[i] == 1 ? r.role[k] == 0 : r.role[k] == 1)) {
				targets.add(k + 1);
			}
		}
		return targets.isEmpty() ? 0 : targets.get(random.nextInt(targets.size()));
	}

	// S:48 when everyone in play voted (or the time is up): the seat with the most votes is out; a tie puts nobody out.
	void tally(Desk d, Round r, int step, boolean timeUp) throws Exception {
		if (r.status != 3 || r.step != step) {
			return;
		}
		int[] votes = new int[9];
		for (int i = 0; i < 8; i++) {
			if (inPlay(d, r, i)) {
				if (r.vote[i] == 0 && !timeUp) {
					return;
				}
				votes[r.vote[i]]++;
			}
		}
		int kill = 0, most = 0;
		for (int sn = 1; sn <= 8; sn++) {
			kill = votes[sn] > most ? sn : votes[sn] == most ? 0 : kill;
			most = Math.max(most, votes[sn]);
		}
		r.step++;
		String result = "平票，无人出局";
		if (kill > 0) {
			r.out[kill - 1] = true;
			result = kill + "号 " + r.players[kill - 1].user.nick + " 得" + most + "票出局\n身份：" + ROLES[r.role[kill - 1]];
		}
		int[] alive = new int[3];
		for (int i = 0; i < 8; i++) {
			alive[r.role[i]] += inPlay(d, r, i) ? 1 : 0;
		}
		int winner = alive[1] + alive[2] == 0 ? 1 : alive[1] + alive[2] >= alive[0] ? (alive[1] > 0 ? 2 : 3) : 0;
		d.sendAll(48, json("kill", kill, "role", kill > 0 ? r.role[kill - 1] : 0, "gameover", winner > 0 ? 1 : 0, "result", result).toString(), null);
		if (winner > 0) {
			finish(d, r, winner);
			return;
		}
		r.status = 2;
		Arrays.fill(r.spoke, false);
		for (int k = 0; k < 8; k++) {
			int i = (r.first + k) % 8;
			if (inPlay(d, r, i)) {
				r.first = i + 1;
				turn(d, r, i + 1, true);
				return;
			}
		}
	}

	// S:51: winners gain credit and gold; at a VIP desk the losers get a truth or a dare and the round waits for the admin.
	void finish(Desk d, Round r, int winner) throws Exception {
		JSONArray players = new JSONArray(), punish = new JSONArray();
		int tod = setting(d, "tod", 31), kinds = tod / 10, levels = tod % 10 == 0 ? 1 : tod % 10;
		for (int i = 0; i < 8; i++) {
			Session p = r.players[i];
			if (p == null || d.seats[i] != p) {
				continue;
			}
			User u = p.user;
			boolean won = r.role[i] == winner - 1;
			int credit = won ? 2 : -1, gold = won ? 10 : 0;
			u.credit += credit;
			u.gold += gold;
			if (r.role[i] == 0) {
				u.peoplecount++;
				u.peoplewin += won ? 1 : 0;
			} else if (r.role[i] == 1) {
				u.spycount++;
				u.spywin += won ? 1 : 0;
			} else {
				u.blankcount++;
				u.blankwin += won ? 1 : 0;
			}
			players.put(json("sn", i + 1, "role", r.role[i], "credit", credit, "gold", gold));
			if (!won) {
				int type = kinds == 3 ? random.nextInt(2) : kinds == 2 ? 1 : 0, level;
				do {
					level = random.nextInt(3);
				} while ((levels & (1 << level)) == 0);
				String[] actions = (type == 0 ? TRUTHS : DARES)[level];
				punish.put(json("type", type, "sn", i + 1, "action", actions[random.nextInt(actions.length)]));
			}
		}
		JSONObject over = json("wintype", winner, "word", r.pair, "players", players);
		r.status = vip(d) ? 4 : 0;
		d.status = r.status == 0 ? 0 : 1;
		ready(d).clear();
		Arrays.fill(r.out, false);
		d.sendAll(51, (vip(d) ? over.put("punish", punish) : over).toString(), null);
		if (r.status == 0) {
			readyAgain(d, r);
		}
	}

	void readyAgain(Desk d, Round r) {
		later(pause, d, () -> {
			for (Session p : d.players()) {
				if (!human(p) && r.status == 0 && round(d) == r && ready(d).add(p.seat)) {
					d.sendAll(49, String.valueOf(p.seat), null);
				}
			}
			if (round(d) == r) {
				start(d, r);
			}
		});
	}

	// C:44 {"sn","msg"}: the speaker's words; S:45 "0" to the speaker, S:44 to the others.
	void speak(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			if (r.status != 2 || r.speaker != s.seat) {
				s.send(45, "1");
				return;
			}
			s.send(45, "0");
			d.sendAll(44, json("sn", s.seat, "msg", new JSONObject(text).getString("msg")).toString(), s);
			next(d, r);
		}
	}

	// C:43 [sn][seconds][AMR bytes]: the speaker's voice, relayed as S:43.
	void voice(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			if (r.status != 2 || r.speaker != s.seat || raw.length < 3 || raw[0] != s.seat) {
				s.send(45, "1");
				return;
			}
			s.send(45, "0");
			for (Session p : d.players()) {
				if (p != s) {
					p.send(43, raw);
				}
			}
			next(d, r);
		}
	}

	// C:47 "sn": a vote of a player in play for another one.
	void vote(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			int target = Integer.parseInt(text.trim());
			if (r.status == 3 && s.seat > 0 && inPlay(d, r, s.seat - 1) && r.vote[s.seat - 1] == 0 && target != s.seat && target >= 1
					&& target <= 8 && inPlay(d, r, target - 1)) {
				r.vote[s.seat - 1] = target;
				tally(d, r, r.step, false);
			}
		}
	}

	// C:35: leaving the desk (Halls), refused while the user still plays a round.
	void leave(Session s, String text, byte[] raw, StandInServer.Command halls) throws Exception {
		Desk d = s.desk;
		if (d != null) {
			synchronized (d) {
				Round r = round(d);
				if (r.status != 0 && s.seat > 0 && r.players[s.seat - 1] == s && !r.out[s.seat - 1]) {
					s.send(36, json("res", 0, "msg", "游戏进行中，不能离开").toString());
					return;
				}
			}
		}
		halls.handle(s, text, raw);
		if (d != null) {
			synchronized (d) {
				settle(d);
			}
		}
	}

	// After a player left: stale ready seats go; a desk without users loses its stand-in players and its round;
	// a round goes on without the player; a VIP desk hears its admin seat.
	void settle(Desk d) throws Exception {
		Round r = round(d);
		Set<Integer> ready = ready(d);
		ready.removeIf(sn -> d.seats[sn - 1] == null);
		if (r.kickTarget > 0 && d.seats[r.kickTarget - 1] == null) {
			r.kickTarget = 0;
		}
		if (d.players().stream().noneMatch(this::human)) {
			for (Session b : d.players()) {
				Halls.leave(b, 38);
				standIns.remove(b);
				b.user.session = null;
			}
			r.step++;
			r.status = 0;
			d.state.remove("spy");
			ready.clear();
			d.status = 0;
			tables.remove(d);
		} else if (r.status == 2 && !inPlay(d, r, r.speaker - 1)) {
			next(d, r);
		} else if (r.status == 3) {
			tally(d, r, r.step, false);
		} else {
			admin(d);
		}
	}

	void gone(Session s) {
		for (Desk d : tables) {
			synchronized (d) {
				try {
					Round r = round(d);
					if (r.kickAsked.remove(s) && r.kickAsked.isEmpty()) {
						kicked(d, r);
					}
					settle(d);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// C:52 {"sn","msg"}: desk chat to the others.
	void chat(Session s, String text, byte[] raw) throws Exception {
		if (s.desk != null) {
			s.sendOthers(52, json("sn", s.seat, "msg", new JSONObject(text).getString("msg")).toString());
		}
	}

	// C:55 "sn": a kick vote on a seat; S:55 to the others, whose users answer with C:57.
	void kick(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			int target = Integer.parseInt(text.trim());
			Session t = target >= 1 && target <= d.seats.length ? d.seats[target - 1] : null;
			String refused = t == null || t == s ? "这个座位不能踢" : r.kickTarget != 0 ? "正在投票踢人，请稍后" : r.status != 0 && inPlay(d, r, target - 1) ? "游戏中不能踢在场的玩家" : null;
			if (refused != null) {
				s.send(56, json("msg", refused).toString());
				return;
			}
			r.kickTarget = target;
			r.kickYes = 1;
			r.kickNo = 0;
			r.kickAsked.clear();
			for (Session p : d.players()) {
				if (p != s && p != t && human(p)) {
					r.kickAsked.add(p);
				}
			}
			int step = ++r.kickStep;
			d.sendAll(55, json("dsn", target, "ssn", s.seat).toString(), s);
			if (r.kickAsked.isEmpty()) {
				kicked(d, r);
			} else {
				later(15000, d, () -> {
					if (r.kickTarget == target && r.kickStep == step) {
						kicked(d, r);
					}
				});
			}
		}
	}

	void kickAnswer(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			if (r.kickTarget != 0 && r.kickAsked.remove(s)) {
				if ("1".equals(text == null ? null : text.trim())) {
					r.kickYes++;
				} else {
					r.kickNo++;
				}
				if (r.kickAsked.isEmpty()) {
					kicked(d, r);
				}
			}
		}
	}

	// A kick passes with more yes than no (the starter counts as yes; stand-in players abstain).
	void kicked(Desk d, Round r) throws Exception {
		int target = r.kickTarget;
		boolean passed = r.kickYes > r.kickNo;
		Session t = d.seats[target - 1];
		r.kickTarget = 0;
		r.kickAsked.clear();
		if (passed && t != null) {
			t.send(4, json("room", d.room.id, "desk", 0).toString());
			Halls.leave(t, 38);
			settle(d);
		}
		d.sendAll(56, json("msg", passed ? target + "号玩家被请出了房间" : "踢人投票没有通过").toString(), null);
	}

	// C:80 {"suid","duid","gid","msg"}: a gift paid in gold; S:81 to the sender, S:80 to the desk.
	void gift(Session s, String text, byte[] raw) throws Exception {
		JSONObject j = new JSONObject(text);
		int gid = j.getInt("gid");
		User to = world.users.get(j.getInt("duid"));
		String refused = to == null || gid < 0 || gid >= AppConfig.timeLimits.length ? "礼物送不出去"
				: s.user.gold < AppConfig.timeLimits[gid] ? "金币不足，送不了这个礼物" : null;
		if (refused != null) {
			s.send(81, json("res", 0, "msg", refused).toString());
			return;
		}
		s.user.gold -= AppConfig.timeLimits[gid];
		to.gifts[gid]++;
		s.send(81, "{\"res\":1}");
		s.sendOthers(80, json("from", s.user.avatar, "to", to.avatar, "gid", gid, "msg", j.optString("msg")).toString());
	}

	// C:154 {"pass","did","level","tod","type"[,"name","wel"]}: the VIP desk's settings, by its owner only.
	void settings(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		JSONObject j = new JSONObject(text);
		String pass = j.optString("pass");
		int level = j.optInt("level"), tod = j.optInt("tod"), type = j.optInt("type");
		String refused = d == null || !vip(d) || setting(d, "owner", 0) != s.user.id ? "只有房主才能设置房间"
				: !pass.matches("\\d{0,4}") || level < 0 || level > 100 || tod / 10 < 1 || tod / 10 > 3 || tod % 10 < 1 || tod % 10 > 7 || type < 0
						|| type > 2 ? "房间设置不正确" : null;
		if (refused != null) {
			s.send(155, json("res", 0, "msg", refused).toString());
			return;
		}
		synchronized (d) {
			d.state.put("pass", pass);
			d.state.put("level", level);
			d.state.put("tod", tod);
			d.state.put("type", type);
			for (String key : new String[] { "name", "wel" }) {
				if (j.has(key)) {
					d.state.put(key, j.getString(key));
				}
			}
		}
		s.send(155, json("res", 1, "tod", tod, "level", level, "pass", pass).toString());
	}

	// C:167: the desk's password, for its owner.
	void password(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null || setting(d, "owner", 0) != s.user.id) {
			s.send(168, json("res", 0, "msg", "只有房主才能查看密码").toString());
			return;
		}
		Object pass = d.state.get("pass");
		s.send(168, json("res", 1, "pass", pass == null ? "" : pass).toString());
	}

	// C:159: the admin ends the punishment step (S:160 to the desk), others get S:169.
	void endPunish(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		if (d == null) {
			return;
		}
		synchronized (d) {
			Round r = round(d);
			String refused = r.status != 4 ? "现在没有惩罚" : adminSeat(d) != s.seat ? "只有管理员才能结束惩罚" : null;
			if (refused != null) {
				s.send(169, json("res", 0, "msg", refused).toString());
				return;
			}
			r.status = 0;
			d.status = 0;
			d.sendAll(160, null, null);
			readyAgain(d, r);
		}
	}
}
