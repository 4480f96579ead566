// Stand-in for the game server's idiom-chain rounds at the idiom hall's desks (C:33, 35, 44, 49, 50 there; desk chat and kick votes are SpyRounds', whispers Social's, world messages Halls').
package com.i428.sylefen.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user who sits at an idiom desk is joined by stand-in players up to TABLE; a round starts when all (at least two)
 * are ready. Players answer in seat order from the lowest seat; an answer must be an idiom of IDIOMS that starts with
 * the last character of the one before and was not used in the round. A wrong answer is refused with a message and
 * the turn stays open; giving up (empty answer) or running out of time ends the round, and that player loses.
 * Stand-in players hear what is sent to them and answer through the same commands as a user.
 */
public class IdiomRounds {

	/** Idiom, pinyin, explanation. */
	static final String[][] IDIOMS = { { "一心一意", "yī xīn yī yì", "心思专一，没有别的念头" }, { "意气风发", "yì qì fēng fā", "精神振奋，气概豪迈" },
			{ "发扬光大", "fā yáng guāng dà", "使好的传统、作风得到发展和提高" }, { "大公无私", "dà gōng wú sī", "一心为公，没有私心" },
			{ "私心杂念", "sī xīn zá niàn", "为自己打算的种种念头" }, { "念念不忘", "niàn niàn bú wàng", "时刻想着，总也忘不了" },
			{ "忘恩负义", "wàng ēn fù yì", "忘记别人的恩情，做出对不起别人的事" }, { "义不容辞", "yì bù róng cí", "道义上不容推辞" },
			{ "辞旧迎新", "cí jiù yíng xīn", "送走旧的一年，迎来新的一年" }, { "新陈代谢", "xīn chén dài xiè", "新的代替旧的" },
			{ "谢天谢地", "xiè tiān xiè dì", "事情如愿后表示庆幸和感激" }, { "地大物博", "dì dà wù bó", "土地辽阔，物产丰富" },
			{ "博古通今", "bó gǔ tōng jīn", "通晓古今，知识渊博" }, { "今非昔比", "jīn fēi xī bǐ", "现在不是过去能比的，变化很大" },
			{ "比比皆是", "bǐ bǐ jiē shì", "到处都是，极为常见" }, { "是非分明", "shì fēi fēn míng", "对与错分得很清楚" },
			{ "明知故问", "míng zhī gù wèn", "明明知道，却故意发问" }, { "问心无愧", "wèn xīn wú kuì", "扪心自问，没有可惭愧的地方" },
			{ "愧不敢当", "kuì bù gǎn dāng", "惭愧得承当不起（谦辞）" }, { "当机立断", "dāng jī lì duàn", "抓住时机，立刻做出决断" },
			{ "断章取义", "duàn zhāng qǔ yì", "不顾全文，只取其中一段的意思" }, { "义无反顾", "yì wú fǎn gù", "为了正义勇往直前，绝不回头" },
			{ "顾全大局", "gù quán dà jú", "照顾整体利益，不使受损" }, { "局促不安", "jú cù bù ān", "拘束而不自在" },
			{ "安居乐业", "ān jū lè yè", "安定地生活，愉快地工作" }, { "业精于勤", "yè jīng yú qín", "学业的精进在于勤奋" },
			{ "勤能补拙", "qín néng bǔ zhuō", "勤奋可以弥补天资的不足" }, { "心想事成", "xīn xiǎng shì chéng", "心里想的事都能办成" },
			{ "成千上万", "chéng qiān shàng wàn", "形容数量极多" }, { "万众一心", "wàn zhòng yī xīn", "千万人同一条心" },
			{ "一马当先", "yī mǎ dāng xiān", "作战时策马冲在最前，比喻走在最前头" }, { "先见之明", "xiān jiàn zhī míng", "事先看清问题的眼力" },
			{ "天长地久", "tiān cháng dì jiǔ", "像天和地存在得那样长久" }, { "久别重逢", "jiǔ bié chóng féng", "分别很久后又见面" },
			{ "事半功倍", "shì bàn gōng bèi", "花一半的力气，收到加倍的成效" }, { "一帆风顺", "yī fān fēng shùn", "船挂满帆顺风行驶，比喻非常顺利" },
			{ "顺水推舟", "shùn shuǐ tuī zhōu", "顺着水流推船，比喻顺着趋势办事" }, { "舟车劳顿", "zhōu chē láo dùn", "旅途奔波劳累" },
			{ "地久天长", "dì jiǔ tiān cháng", "像天和地存在得那样长久" }, { "长治久安", "cháng zhì jiǔ ān", "社会长期太平安定" } };
	static final String[] NICKS = { "成语通", "小书虫", "老夫子", "词典君", "接龙王" };
	/** Players a desk is filled up to. */
	static final int TABLE = 4;
	/** Milliseconds a stand-in player takes to act. */
	public static long pause = 300;

	/** One desk's round, kept in Desk.state under "idiom". */
	public static class Round {
		public String word;
		public final Set<String> used = new HashSet<>();
		public int speaker, step;
		final Session[] players = new Session[8];
		final int[] answers = new int[8];
	}

	final StandInServer server;
	final Random random = new Random();
	final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stand-in idiom rounds");
		t.setDaemon(true);
		return t;
	});

	IdiomRounds(StandInServer server) {
		this.server = server;
	}

	public static void register(StandInServer server) {
		IdiomRounds g = new IdiomRounds(server);
		for (int code : new int[] { 31, 175 }) {
			StandInServer.Command other = server.commands.get(code);
			server.command(code, (s, t, r) -> {
				other.handle(s, t, r);
				if (idiom(s)) {
					g.fill(s.desk);
				}
			});
		}
		StandInServer.Command leave = server.commands.get(35);
		server.command(35, (s, t, r) -> {
			Round round = idiom(s) ? round(s.desk) : null;
			if (round != null && round.players[s.seat - 1] == s) {
				s.send(36, new JSONObject().put("res", 0).put("msg", "接龙进行中，不能离开").toString());
			} else {
				leave.handle(s, t, r);
			}
		});
		g.on(33, g::state);
		g.on(44, g::answer);
		g.on(49, (s, t, r) -> g.ready(s, true));
		g.on(50, (s, t, r) -> g.ready(s, false));
	}

	// At an idiom desk this feature answers the command, elsewhere the feature registered before it.
	void on(int code, StandInServer.Command mine) {
		StandInServer.Command other = server.commands.get(code);
		server.command(code, (s, t, r) -> {
			if (idiom(s)) {
				synchronized (s.desk) {
					mine.handle(s, t, r);
				}
			} else if (other != null) {
				other.handle(s, t, r);
			}
		});
	}

	static boolean idiom(Session s) {
		return s.desk != null && s.desk.room.type == 1;
	}

	/** The desk's running round, or null. */
	public static Round round(Desk d) {
		return (Round) d.state.get("idiom");
	}

	static String[] find(String word) {
		for (String[] idiom : IDIOMS) {
			if (idiom[0].equals(word)) {
				return idiom;
			}
		}
		return null;
	}

	static String last(String word) {
		return word.substring(word.length() - 1);
	}

	/** An idiom that follows word and is not used yet, or null. */
	public static String answer(String word, Collection<String> used) {
		List<String> found = new ArrayList<>();
		for (String[] idiom : IDIOMS) {
			if (idiom[0].startsWith(last(word)) && !used.contains(idiom[0])) {
				found.add(idiom[0]);
			}
		}
		return found.isEmpty() ? null : found.get(new Random().nextInt(found.size()));
	}

	static JSONObject said(String[] idiom) throws Exception {
		return new JSONObject().put("word", idiom[0]).put("pinyin", idiom[1]).put("jieshi", idiom[2]);
	}

	void later(long millis, Desk d, SpyRounds.Step step) {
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

	// A moment after a user sat down, stand-in players join him until the desk has TABLE players, and get ready.
	void fill(Desk d) {
		later(pause, d, () -> {
			for (int n = d.players().size(); n < Math.min(TABLE, d.seats.length) && d.status == 0 && !real(d).isEmpty(); n++) {
				User u = server.world.addUser("idiom" + StandInServer.randomHex(12), "");
				u.nick = NICKS[random.nextInt(NICKS.length)];
				u.level = 1 + random.nextInt(20);
				StandIn b = new StandIn(u);
				u.session = b;
				Halls.seat(b, d);
				b.say(49, null);
			}
		});
	}

	static List<Session> real(Desk d) {
		List<Session> list = d.players();
		list.removeIf(p -> p instanceof StandIn);
		return list;
	}

	// C:33 → S:34 {"status","sn","ready","players"}
	void state(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		JSONArray players = new JSONArray();
		for (Session p : d.players()) {
			players.put(Halls.player(p));
		}
		s.send(34, new JSONObject().put("status", round(d) == null ? 0 : 2).put("sn", s.seat)
				.put("ready", SpyRounds.ready(d).contains(s.seat) ? 1 : 0).put("players", players).toString());
	}

	// C:49 / C:50: S:49 / S:50 "sn" to the desk; all ready starts a round.
	void ready(Session s, boolean on) throws Exception {
		Desk d = s.desk;
		Set<Integer> ready = SpyRounds.ready(d);
		ready.removeIf(sn -> d.seats[sn - 1] == null);
		if (round(d) != null || !(on ? ready.add(s.seat) : ready.remove(s.seat))) {
			return;
		}
		d.sendAll(on ? 49 : 50, String.valueOf(s.seat), null);
		List<Session> players = d.players();
		if (on && players.size() >= 2 && ready.size() == players.size()) {
			start(d, players);
		}
	}

	// S:41 {"first","word","jieshi","pinyin"}: the first idiom (one that can be followed); the lowest seat answers first.
	void start(Desk d, List<Session> players) throws Exception {
		Round r = new Round();
		String[] first;
		do {
			first = IDIOMS[random.nextInt(IDIOMS.length)];
		} while (answer(first[0], r.used) == null);
		r.word = first[0];
		r.used.add(r.word);
		for (Session p : players) {
			r.players[p.seat - 1] = p;
		}
		d.state.put("idiom", r);
		d.status = 1;
		d.sendAll(41, said(first).put("first", players.get(0).seat).toString(), null);
		turn(d, r, players.get(0).seat);
	}

	// The speaker has the room's speak time (and a second more for the way), then the turn counts as given up.
	void turn(Desk d, Round r, int sn) {
		r.speaker = sn;
		int step = ++r.step;
		later(d.room.speaktime * 1000L + 1000, d, () -> {
			if (round(d) == r && r.step == step) {
				lose(d, r, sn + "号超时了");
			}
		});
	}

	boolean inPlay(Desk d, Round r, int i) {
		return r.players[i] != null && d.seats[i] == r.players[i];
	}

	// C:44 raw idiom, empty = give up. A wrong one: S:45 {"ret":0,"msg"}; a right one: S:45 {"ret":1}, S:44 to all, S:42 the next.
	void answer(Session s, String text, byte[] raw) throws Exception {
		Desk d = s.desk;
		Round r = round(d);
		String said = text == null ? "" : text.trim();
		String[] idiom = find(said);
		String wrong = r == null || r.speaker != s.seat ? "还没轮到你" : said.isEmpty() ? null
				: idiom == null ? "「" + said + "」不是成语词典里的成语" : !said.startsWith(last(r.word)) ? "要接以「" + last(r.word) + "」字开头的成语"
						: r.used.contains(said) ? "「" + said + "」这一轮已经用过了" : null;
		if (wrong != null) {
			s.send(45, new JSONObject().put("ret", 0).put("msg", wrong).toString());
		} else if (said.isEmpty()) {
			lose(d, r, s.seat + "号放弃了");
		} else {
			r.word = said;
			r.used.add(said);
			r.answers[s.seat - 1]++;
			s.send(45, "{\"ret\":1}");
			d.sendAll(44, said(idiom).put("sn", s.seat).put("ret", 1).toString(), null);
			int next = 0;
			for (int k = 1; k <= 8 && next == 0; k++) {
				int i = (s.seat - 1 + k) % 8;
				next = inPlay(d, r, i) ? i + 1 : 0;
			}
			if (next == s.seat) {
				end(d, r, 0);
			} else {
				d.sendAll(42, String.valueOf(next), null);
				turn(d, r, next);
			}
		}
	}

	// The speaker gave up or ran out of time: S:44 {"sn","ret":0,"msg"} to all, and the round ends.
	void lose(Desk d, Round r, String msg) throws Exception {
		d.sendAll(44, new JSONObject().put("sn", r.speaker).put("ret", 0).put("msg", msg).toString(), null);
		end(d, r, r.speaker);
	}

	// S:51 {"players":[{"sn","credit","gold"}]}: each answer earns 5 gold; the loser loses a credit, the others gain one.
	void end(Desk d, Round r, int loser) throws Exception {
		JSONArray results = new JSONArray();
		for (int i = 0; i < 8; i++) {
			if (inPlay(d, r, i)) {
				User u = r.players[i].user;
				int credit = i + 1 == loser ? -1 : 1, gold = 5 * r.answers[i];
				u.credit += credit;
				u.gold += gold;
				u.chengyuS += credit > 0 ? 1 : 0;
				u.chengyuF += credit < 0 ? 1 : 0;
				results.put(new JSONObject().put("sn", i + 1).put("credit", credit).put("gold", gold));
			}
		}
		d.state.remove("idiom");
		d.status = 0;
		SpyRounds.ready(d).clear();
		d.sendAll(51, new JSONObject().put("players", results).toString(), null);
	}

	/** A stand-in player: it hears what the desk sends to it and acts through the commands, as a user's app does. */
	class StandIn extends Session {

		StandIn(User user) {
			super(IdiomRounds.this.server, user);
		}

		@Override
		public void send(int code, byte[] raw) {
			try {
				String text = new String(raw, "UTF-8");
				Desk d = desk;
				if (d == null) {
					return;
				}
				Round r = round(d);
				if ((code == 41 && new JSONObject(text).getInt("first") == seat || code == 42 && Integer.parseInt(text) == seat) && r != null) {
					say(44, answer(r.word, r.used));
				} else if (code == 51) {
					say(49, null);
				} else if (code == 55) {
					say(57, "1");
				} else if (code == 38 || code == 39) {
					later(pause, d, () -> {
						if (real(d).isEmpty()) {
							for (Session p : d.players()) {
								Halls.leave(p, 38);
							}
							d.state.remove("idiom");
							d.status = 0;
							SpyRounds.ready(d).clear();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Sends the command a moment later, as the stand-in's own app would.
		void say(int code, String text) {
			timer.schedule(() -> {
				try {
					server.commands.get(code).handle(this, text, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, pause, TimeUnit.MILLISECONDS);
		}
	}
}
