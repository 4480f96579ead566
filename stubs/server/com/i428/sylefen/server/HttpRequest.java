// Stand-in for the app server's request parsing: query, form and multipart parameters, uploaded files and the signed user.
package com.i428.sylefen.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

	public final StandInServer server;
	public final String method, path;
	public final byte[] body;
	public final Map<String, String> params = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();

	HttpRequest(StandInServer server, HttpExchange exchange) throws Exception {
		this.server = server;
		method = exchange.getRequestMethod();
		path = exchange.getRequestURI().getPath();
		body = readAll(exchange.getRequestBody());
		addForm(exchange.getRequestURI().getRawQuery());
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			addParts(type.substring(type.indexOf("boundary=") + 9));
		} else {
			addForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int otherwise) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (Exception e) {
			return otherwise;
		}
	}

	/** The user whose token signs this request, or null when the sign does not hold or the login expired. */
	public User user() {
		User user = server.world.byToken(param("token"));
		return user == null || user.expired() || !StandInServer.sha1(param("random") + user.token + user.key).equals(param("sign")) ? null : user;
	}

	private void addForm(String form) throws Exception {
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
	}

	// Parts split on the boundary; a part with a filename is a file, the others are fields.
	private void addParts(String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head < 0 || name < 0 || name > head) {
				continue;
			}
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, head).contains("filename=")) {
				files.put(key, content);
			} else {
				params.put(key, new String(content, StandardCharsets.UTF_8));
			}
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
