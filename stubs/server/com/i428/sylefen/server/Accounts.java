// Stand-in for the account server (/app/user/...), the weibo OAuth servers, the word share, the plain web pages and the game server's C:61/S:62, C:63/S:64.
package com.i428.sylefen.server;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Accounts {

	/** The signing salt the client uses (its placeholder). */
	static final String SALT = "YOUR_SIGN_SALT";
	static final String EXPIRED = "{\"ret\":-1,\"msg\":\"登录已过期，请重新登录\"}";

	final StandInServer server;
	final World world;
	/** OAuth codes and access tokens given out, each to "type:openid". */
	final Map<String, String> codes = new ConcurrentHashMap<>(), grants = new ConcurrentHashMap<>();
	final AtomicInteger weiboUsers = new AtomicInteger(5000000);

	Accounts(StandInServer server) {
		this.server = server;
		this.world = server.world;
	}

	public static void register(StandInServer server) {
		Accounts a = new Accounts(server);
		server.http("/app/user/reg/check", a::regCheck);
		server.http("/app/user/reg/req", r -> a.login(r, true));
		server.http("/app/user/login", r -> a.login(r, false));
		server.http("/app/user/login/oauth", a::loginOauth);
		server.http("/app/user/password", a::password);
		server.http("/app/user/nick", a::nick);
		server.http("/app/user/exchange", a::exchange);
		server.http("/app/user/profile", r -> r.user() == null ? EXPIRED : "{\"ret\":0,\"user\":" + r.user().toJson() + "}");
		server.http("/app/user/avatar", a::avatar);
		server.http("/files/", r -> a.world.files.get(r.path.substring(7)));
		server.http("/oauth2/authorize", r -> a.authorize(r, 2));
		server.http("/cgi-bin/oauth2/authorize", r -> a.authorize(r, 3));
		server.http("/oauth2/access_token", r -> a.accessToken(r, 2));
		server.http("/cgi-bin/oauth2/access_token", r -> a.accessToken(r, 3));
		String[][] pages = { { "/", "谁是卧底" }, { "/oauth2/default.html", "授权完成" }, { "/app/user/checkin", "每日签到" }, { "/app/game/spyguess", "猜卧底" },
				{ "/wap_payment.html", "游戏充值" }, { "/spy_help.html", "游戏帮助" }, { "/spy_faq.html", "常见问题" }, { "/spy_rank.html", "排行榜" } };
		for (String[] page : pages) {
			server.http(page[0], r -> !r.path.equals(page[0]) ? null : "<html><body><h1>" + page[1] + "</h1><p>" + (r.user() == null ? "" : r.user().nick) + "</p></body></html>");
		}
		server.http("/share_words.php", a::shareWords);
		server.command(61, a::buyStamina);
		server.command(63, (s, text, raw) -> s.send(64, figures(s.user).toString()));
	}

	static String fail(int ret, String msg) {
		return "{\"ret\":" + ret + ",\"msg\":" + JSONObject.quote(msg) + "}";
	}

	String regCheck(HttpRequest r) {
		String name = r.param("username");
		return name == null || name.trim().isEmpty() ? fail(1, "用户名不能为空") : world.byName(name) != null ? fail(2, "用户名已被注册") : "{\"ret\":0}";
	}

	// Register (reg/req) or log in: pass = sha1(password), sign = sha1(device + pass + username + salt).
	String login(HttpRequest r, boolean register) {
		String name = r.param("username"), pass = r.param("pass");
		if (name == null || pass == null || !StandInServer.sha1(r.param("device") + pass + name + SALT).equals(r.param("sign"))) {
			return fail(3, "请求签名错误");
		}
		User user = register ? world.addUser(name, pass) : world.byName(name);
		if (register && user == null) {
			return fail(2, "用户名已被注册");
		}
		return user == null || !user.pass.equals(pass) ? fail(1, "用户名或密码错误") : user.newLogin();
	}

	// Login with a weibo access token this stand-in gave for that openid: sign = sha1(device + type + openid + token + salt).
	String loginOauth(HttpRequest r) {
		String type = r.param("type"), openid = r.param("openid"), token = r.param("token");
		if (!StandInServer.sha1(r.param("device") + type + openid + token + SALT).equals(r.param("sign"))) {
			return fail(3, "请求签名错误");
		}
		if (token == null || !(type + ":" + openid).equals(grants.get(token))) {
			return fail(4, "微博授权无效");
		}
		String name = (type.equals("2") ? "sina_" : "tx_") + openid;
		User user = world.byName(name);
		if (user == null) {
			user = world.addUser(name, "");
			user.nick = "微博用户" + openid;
		}
		return user.newLogin();
	}

	String password(HttpRequest r) {
		User user = r.user();
		if (user == null) {
			return EXPIRED;
		}
		if (!user.pass.equals(r.param("old"))) {
			return fail(1, "原密码错误");
		}
		user.pass = r.param("pass");
		return "{\"ret\":0}";
	}

	String nick(HttpRequest r) {
		User user = r.user();
		String nick = r.param("nick");
		if (user == null) {
			return EXPIRED;
		}
		if (nick == null || nick.trim().isEmpty()) {
			return fail(1, "昵称不能为空");
		}
		user.nick = nick.trim();
		return "{\"ret\":0}";
	}

	// Diamonds to gold, 1 to 10.
	String exchange(HttpRequest r) {
		User user = r.user();
		int count = r.intParam("count", 0);
		if (user == null) {
			return EXPIRED;
		}
		synchronized (user) {
			if (count < 1 || count > user.diamond) {
				return fail(1, "钻石不足");
			}
			user.diamond -= count;
			user.gold += count * 10;
			return "{\"ret\":0,\"gold\":" + user.gold + ",\"diamond\":" + user.diamond + "}";
		}
	}

	String avatar(HttpRequest r) {
		User user = r.user();
		byte[] image = r.files.get("avatar");
		if (user == null) {
			return EXPIRED;
		}
		if (image == null || image.length == 0) {
			return fail(1, "没有收到图片");
		}
		String name = "avatar_" + user.id + "_" + StandInServer.randomHex(6) + ".png";
		world.files.put(name, image);
		user.avatar = server.baseUrl() + "files/" + name;
		return "{\"ret\":0,\"uri\":" + JSONObject.quote(user.avatar) + "}";
	}

	// The authorize page: the stand-in signs a new weibo account in at once and sends the browser back with a code.
	Object authorize(HttpRequest r, int type) {
		// Only redirect_uri and response_type are read here. client_id and any state parameter are
		// ignored, and no state is added to the redirect. A real OAuth 2.0 authorize endpoint
		// checks the client and sends state back with the code.
		String redirect = r.param("redirect_uri");
		if (redirect == null || !"code".equals(r.param("response_type"))) {
			return null;
		}
		String code = StandInServer.randomHex(16), openid = String.valueOf(weiboUsers.incrementAndGet());
		codes.put(code, type + ":" + openid);
		return URI.create(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (type == 3 ? "&openid=" + openid : ""));
	}

	// A code for an access token: Sina answers JSON, Tencent a query string.
	String accessToken(HttpRequest r, int type) {
		// Only the one-time code is checked here. client_id, client_secret, grant_type and
		// redirect_uri are not looked at. A real OAuth 2.0 token endpoint authenticates the client
		// and requires redirect_uri to match the one used when the code was issued.
		String grant = codes.remove(String.valueOf(r.param("code")));
		if (grant == null || !grant.startsWith(type + ":")) {
			return type == 2 ? "{\"error\":\"invalid_grant\"}" : "errorCode=1";
		}
		String token = StandInServer.randomHex(32), openid = grant.substring(2);
		grants.put(token, grant);
		return type == 2 ? "{\"access_token\":\"" + token + "\",\"expires_in\":86400,\"uid\":\"" + openid + "\"}"
				: "access_token=" + token + "&expires_in=86400&openid=" + openid;
	}

	// Word pairs from the discover tab: body uid=N&words=key:value,key:value.
	String shareWords(HttpRequest r) {
		String uid = r.param("uid"), words = r.param("words");
		if (uid == null || words == null || words.isEmpty()) {
			return fail(1, "没有收到词语");
		}
		for (String pair : words.split(",")) {
			if (pair.indexOf(':') > 0) {
				world.sharedWords.add(uid + ":" + pair);
			}
		}
		return "{\"ret\":0}";
	}

	// C:61 {"count"}: diamonds to stamina, 1 to 3; S:62 {res, tili, diamond[, msg]}.
	void buyStamina(Session s, String text, byte[] raw) throws Exception {
		int count = new JSONObject(text).optInt("count");
		User user = s.user;
		synchronized (user) {
			boolean ok = count > 0 && count <= user.diamond;
			if (ok) {
				user.diamond -= count;
				user.tili += count * 3;
			}
			JSONObject answer = figures(user).put("res", ok ? 1 : 0);
			s.send(62, (ok ? answer : answer.put("msg", "钻石不足")).toString());
		}
	}

	static JSONObject figures(User user) {
		try {
			return new JSONObject().put("tili", user.tili).put("diamond", user.diamond).put("gold", user.gold);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
