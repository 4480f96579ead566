package com.i428.sylefen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's own servers, which are not rebuilt: one process on 127.0.0.1 with ports chosen
 * free at start, state kept in memory, every answer computed from what the client sent.
 */
public class StandInServer {

	public final HttpServer http;
	/** The update config's notice text; empty for none. */
	public volatile String notice = "";

	private StandInServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/updateversion.php", exchange -> send(exchange, 200, updateConfig()));
		http.start();
	}

	public static StandInServer start() throws IOException {
		return new StandInServer();
	}

	public String appHost() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String baseUrl() {
		return appHost() + "/";
	}

	// The daily config that WordManager.checkUpdate stores in the prefs.
	String updateConfig() {
		return "{\"android\":{\"show_tuijian\":0,\"show_info\":" + (notice.isEmpty() ? 0 : 1)
				+ ",\"version\":{\"code\":\"1\",\"update\":\"\"},\"info\":{\"content\":\"" + notice
				+ "\",\"button_title\":\"查看\",\"action\":\"" + baseUrl() + "\"},\"server_ip\":\"127.0.0.1\",\"server_port\":0}}";
	}

	static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
