// Stand-in for the game's own servers (not rebuilt): HTTP and the TCP game server on 127.0.0.1, free ports, state in memory; features register their endpoints and commands.
package com.i428.sylefen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.json.JSONObject;

public class StandInServer {

	/** Feature classes, each with a static register(StandInServer); one not written yet is skipped. */
	static final String[] FEATURES = { "Accounts", "Halls", "SpyRounds", "IdiomRounds", "Social" };

	/** A TCP command: text is the UTF-8 payload (null when empty), raw the bytes (code 43 only). */
	public interface Command {
		void handle(Session session, String text, byte[] raw) throws Exception;
	}

	/** An HTTP endpoint: answers a String (JSON or HTML), byte[] (an image), a URI (redirect) or null (404). */
	public interface Endpoint {
		Object answer(HttpRequest request) throws Exception;
	}

	static final SecureRandom RANDOM = new SecureRandom();

	public final World world = new World();
	public final HttpServer http;
	final ServerSocket tcp;
	final Map<Integer, Command> commands = new ConcurrentHashMap<>();
	final List<BiConsumer<Session, JSONObject>> welcomeHooks = new CopyOnWriteArrayList<>();
	final List<Consumer<Session>> closeHooks = new CopyOnWriteArrayList<>();
	/** The update config's notice text; empty for none. */
	public volatile String notice = "";
	/** The lowest app version the game server lets in (S:1). */
	public volatile String androidVersion = "4.3";

	private StandInServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http("/updateversion.php", request -> updateConfig());
		tcp = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		for (String feature : FEATURES) {
			try {
				Class.forName(StandInServer.class.getPackage().getName() + "." + feature)
						.getMethod("register", StandInServer.class).invoke(null, this);
			} catch (ClassNotFoundException e) {
				// that feature is not written yet
			}
		}
		http.start();
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket socket = tcp.accept();
					Thread reader = new Thread(new Session(this, socket), "stand-in session");
					reader.setDaemon(true);
					reader.start();
				}
			} catch (IOException e) {
				// closed
			}
		}, "stand-in accept");
		accept.setDaemon(true);
		accept.start();
	}

	public static StandInServer start() throws Exception {
		return new StandInServer();
	}

	public String appHost() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String baseUrl() {
		return appHost() + "/";
	}

	public int tcpPort() {
		return tcp.getLocalPort();
	}

	/** Answers requests to path (a path ending in "/" also answers all paths below it). */
	public void http(String path, Endpoint endpoint) {
		http.createContext(path, exchange -> {
			String asked = exchange.getRequestURI().getPath();
			try {
				Object answer = path.endsWith("/") || asked.equals(path) ? endpoint.answer(new HttpRequest(this, exchange)) : null;
				if (answer instanceof URI) {
					exchange.getResponseHeaders().set("Location", answer.toString());
					send(exchange, 302, "text/html", new byte[0]);
				} else if (answer instanceof byte[]) {
					send(exchange, 200, "image/png", (byte[]) answer);
				} else if (answer != null) {
					String text = answer.toString();
					send(exchange, 200, text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/html; charset=utf-8",
							text.getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 404, "text/html", "not found".getBytes(StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/html", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
	}

	/** Handles the client's command code (C:n) from logged-in sessions. */
	public void command(int code, Command command) {
		commands.put(code, command);
	}

	/** Lets a feature add keys to S:3 (e.g. roomid/deskid on a reconnect). */
	public void onWelcome(BiConsumer<Session, JSONObject> hook) {
		welcomeHooks.add(hook);
	}

	/** Runs when a logged-in session's connection ends. */
	public void onClose(Consumer<Session> hook) {
		closeHooks.add(hook);
	}

	// The daily config that WordManager.checkUpdate stores in the prefs; server_ip/port name the TCP server.
	String updateConfig() throws Exception {
		JSONObject info = new JSONObject().put("content", notice).put("button_title", "查看").put("action", baseUrl());
		return new JSONObject().put("android", new JSONObject().put("show_tuijian", 0).put("show_info", notice.isEmpty() ? 0 : 1)
				.put("version", new JSONObject().put("code", "1").put("update", "")).put("info", info)
				.put("server_ip", "127.0.0.1").put("server_port", tcpPort())).toString();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Lowercase hex sha1 of the UTF-8 text, as the client signs. */
	public static String sha1(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A random hex text of the given length. */
	public static String randomHex(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length) {
			sb.append(Integer.toHexString(RANDOM.nextInt(16)));
		}
		return sb.toString();
	}
}
