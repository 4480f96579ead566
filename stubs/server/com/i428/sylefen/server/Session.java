// Stand-in for the game server's side of one client connection: the framing (2-byte code, 2-byte length, payload), the handshake S:1, C:2, S:3, then the commands.
package com.i428.sylefen.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class Session implements Runnable {

	public final StandInServer server;
	public final World world;
	/** The logged-in user; null until C:2 passes. */
	public User user;
	public Room room;
	public Desk desk;
	/** Seat number at the desk, 1..8; 0 for none. */
	public int seat;
	final int rand = StandInServer.RANDOM.nextInt(1000000);
	private final Socket socket;
	private final DataOutputStream out;

	Session(StandInServer server, Socket socket) throws IOException {
		this.server = server;
		this.world = server.world;
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	/** A stand-in player that a game feature seats: no connection; what is sent to it is dropped. */
	public Session(StandInServer server, User user) {
		this.server = server;
		this.world = server.world;
		this.user = user;
		this.socket = null;
		this.out = null;
	}

	public void send(int code, String text) {
		send(code, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
	}

	public synchronized void send(int code, byte[] raw) {
		if (out == null) {
			return;
		}
		try {
			out.writeShort(code);
			out.writeShort(raw.length);
			out.write(raw);
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	/** Sends to everybody else at this session's desk. */
	public void sendOthers(int code, String text) {
		if (desk != null) {
			desk.sendAll(code, text, this);
		}
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			send(1, new JSONObject().put("android_ver", server.androidVersion).put("rand", rand).toString());
			while (true) {
				int code = in.readUnsignedShort();
				byte[] raw = new byte[in.readUnsignedShort()];
				in.readFully(raw);
				String text = code == 43 || raw.length == 0 ? null : new String(raw, StandardCharsets.UTF_8);
				StandInServer.Command command = code == 2 ? (s, t, r) -> login(t) : user == null ? null : server.commands.get(code);
				if (command == null) {
					System.out.println("stand-in: no command " + code + " (" + text + ")");
					continue;
				}
				try {
					command.handle(this, text, raw);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// the client went away
		} finally {
			close();
			if (user != null) {
				for (java.util.function.Consumer<Session> hook : server.closeHooks) {
					hook.accept(this);
				}
				world.sessions.remove(this);
				if (user.session == this) {
					user.session = null;
				}
			}
		}
	}

	// C:2 {"type","token","sign"}: sign = sha1(rand + token + type + key) with the key of the token's login.
	private void login(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		User found = world.byToken(json.optString("token"));
		String sign = found == null ? null : StandInServer.sha1(rand + found.token + json.optInt("type") + found.key);
		if (found == null || found.expired() || !sign.equals(json.optString("sign"))) {
			send(3, new JSONObject().put("res", 0).put("msg", "登录信息无效，请重新登录").toString());
			return;
		}
		if (found.session != null && found.session != this) {
			found.session.close();
		}
		user = found;
		user.session = this;
		world.sessions.add(this);
		JSONObject welcome = new JSONObject().put("res", 1).put("user", user.toJson()).put("wel", "欢迎你，" + user.nick)
				.put("roomid", 0).put("deskid", 0).put("rooms", world.roomsJson());
		for (java.util.function.BiConsumer<Session, JSONObject> hook : server.welcomeHooks) {
			hook.accept(this, welcome);
		}
		send(3, welcome.toString());
	}
}
