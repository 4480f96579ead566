// Stand-in for the ad library's servers and ad networks (config, house ads, counts, native, Adsame, Mojiva, AdMob, S2S/VAST): serves its inventory as asked, on 127.0.0.1.
package com.i428.sylefen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer {

	private static AdServer shared;

	final HttpServer http;
	public final Map<String, App> apps = new ConcurrentHashMap<>();
	/** Every request as "METHOD /path?query", in order. */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	/** One app id's inventory. */
	public static class App {
		/** Ad type (2 banner, 208 native) -> the config's rations, tried in order. */
		public final Map<Integer, JSONArray> rations = new ConcurrentHashMap<>();
		/** The config's "extra" (native: "adn", how many ads to ask for). */
		public final JSONObject extra = new JSONObject();
		/** Ration key (native: nid) -> the ad as its network serves it (JSON, HTML or XML; AdMob: any text). */
		public final Map<String, String> ads = new ConcurrentHashMap<>();
	}

	private AdServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** The process's ad server, started at the first call. */
	public static synchronized AdServer get() throws IOException {
		if (shared == null) {
			shared = new AdServer();
		}
		return shared;
	}

	/** The process's ad server, its inventory and log emptied. */
	public static AdServer cleared() throws IOException {
		get().apps.clear();
		shared.requests.clear();
		return shared;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public App app(String appId) {
		return apps.computeIfAbsent(appId, id -> new App());
	}

	public boolean asked(String prefix) {
		return requests.stream().anyMatch(r -> r.startsWith(prefix));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getRawQuery(), answer;
		byte[] body;
		try {
			body = HttpRequest.readAll(exchange.getRequestBody());
		} catch (Exception e) {
			throw new IOException(e);
		}
		requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
		try {
			answer = answer(path.split("/"), form(query), form(new String(body, StandardCharsets.UTF_8)));
		} catch (Exception e) {
			answer = null;
		}
		StandInServer.send(exchange, answer == null ? 404 : 200, "text/html; charset=utf-8",
				(answer == null ? "no ad" : answer).getBytes(StandardCharsets.UTF_8));
	}

	// p[1] names the service; null answers 404 (no ad).
	private String answer(String[] p, Map<String, String> query, Map<String, String> form) throws Exception {
		switch (p[1]) {
		case "config": // /config/333/<appId>/<package>/<adType>/<timestamp>
			App app = apps.get(p[3]);
			JSONArray rations = app == null ? null : app.rations.get(Integer.parseInt(p[5]));
			return rations == null ? null : new JSONObject().put("rations", rations).put("extra", app.extra).toString();
		case "custom": // /custom/<appId>/<country>/<key>/<adType>?...: an empty answer is no ad
			String custom = ad(p[2], p[4]);
			return custom == null ? "" : custom;
		case "native": // /native/<type>/333/<appId>/<nid>?...
			String natives = ad(p[4], p[5]);
			return natives == null ? "[]" : natives;
		case "ad": // Mojiva GET /ad?zone=<key>; S2S and VAST POST /ad/333/<appId>/<type> with P01=<key>
			return p.length == 2 ? ad(null, query.get("zone")) : ad(p[3], form.get("P01"));
		case "s": // Adsame /s?c=<CID>
			return ad(null, query.get("c"));
		case "admob": // /admob/<ad unit id>
			return ad(null, p[2]);
		case "count": // impressions, clicks and the ads' own tracking URLs
		case "statistics":
		case "Audiance.ashx":
			return "";
		default:
			return null;
		}
	}

	// The ad under this key in the app's inventory (appId null: any app's).
	private String ad(String appId, String key) {
		for (Map.Entry<String, App> app : apps.entrySet()) {
			String ad = key == null || appId != null && !appId.equals(app.getKey()) ? null : app.getValue().ads.get(key);
			if (ad != null) {
				return ad;
			}
		}
		return null;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			try {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (Exception e) {
				// not a form field
			}
		}
		return map;
	}
}
