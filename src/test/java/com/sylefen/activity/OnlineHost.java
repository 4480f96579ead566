/*
 * Online building blocks for the tests. account creates a user on AppHost.server, preparing the
 * server on first use, and loggedIn also saves that user's auth as the app would. connect points
 * the app's prefs at the server's TCP port and waits for the handshake, and reset clears the
 * singletons' online state between tests. Bot speaks the frame protocol directly: each frame is a
 * 2-byte code, a 2-byte length and a UTF-8 body; a reader thread queues incoming frames and next
 * takes them by code.
 */
package com.sylefen.activity;

import android.app.Activity;

import com.i428.sylefen.activity.online.LoginActivity;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.server.StandInServer;
import com.i428.sylefen.server.User;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * Online helpers for the tests: accounts on the stand-in server, the app's own connection to its game server,
 * and other players (Bot). The stand-in's protocol is in its own files under stubs/server/.
 */
public final class OnlineHost {

	public static final String PASSWORD = "password1";
	/**
	 * A counter shared by every test in the JVM; it is one part of keeping account names unique.
	 */
	private static int count;

	private OnlineHost() {
	}

	/** A new account on the stand-in, its name made unique from the given one, password PASSWORD. */
	public static User account(String name) throws Exception {
		if (AppHost.server == null) {
			AppHost.prepare();
		}
		// The name is the given name, the counter, an underscore and the last five digits of
		// nanoTime, e.g. "rich1_" followed by up to five digits; the password is stored as the
		// sha1 of PASSWORD.
		return AppHost.server.world.addUser(name + (++count) + "_" + System.nanoTime() % 100000, StandInServer.sha1(PASSWORD));
	}

	/** A new account whose login the app holds, saved as LoginActivity saves it. */
	public static User loggedIn(String name) throws Exception {
		User user = account(name);
		// newLogin gives the user a token and key, which are then saved as the app's login.
		user.newLogin();
		LocalUserData.getInstance().saveAuth(1, user.token, user.key, User.EXPIRE);
		return user;
	}

	/** Connects the app through the screen's own connectServer() and waits for the handshake (S:3). */
	public static void connect(MyBaseActivity screen) throws InterruptedException {
		// Points the app's server prefs at the local server's TCP port before connecting.
		Prefs.getInstance().putString("spy_cf_server_ip", "127.0.0.1");
		Prefs.getInstance().putInt("spy_cf_server_port", AppHost.server.tcpPort());
		screen.connectServer();
		// Being ready is not enough; this also waits until the screen clears its connecting flag.
		if (!AppHost.waitFor(() -> GameClient.getInstance().isReady() && !screen.connecting, 5000)) {
			throw new AssertionError("the app did not pass the handshake");
		}
	}

	/** Taps the main page's button with this label while logged out: the tab host opens the login screen. */
	public static LoginActivity openLogin(TopTabControl host, int button) throws Exception {
		AppHost.tap(shownTab(host), button);
		// Waits up to 2 s for the host to start an activity, which follow then builds.
		if (!AppHost.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 2000)) {
			throw new AssertionError("the login screen did not open");
		}
		return AppHost.follow(host);
	}

	/** Drops what an earlier test left in the app's singletons: the connection, the login and the profile. */
	public static void reset() {
		GameClient.getInstance().setHandler(null);
		GameClient.getInstance().disconnect();
		// Both the stored auth and the loaded profile fields are cleared.
		LocalUserData.getInstance().clearAuth();
		LocalUserData.getInstance().resetFields();
	}

	/** The tab activity the host shows. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T shownTab(TopTabControl host) {
		return (T) host.activityManager.getCurrentActivity();
	}

	/** Gives the caller the result that the screen it started finished with (Robolectric does not). */
	public static void returnResult(Activity caller, Activity started) {
		// Uses the intent the started screen was launched with as the request, together with that
		// screen's result code and result data.
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	/** Another player's app: a plain socket client of the stand-in's game server, logged in as its user. */
	public static final class Bot implements AutoCloseable {

		public final User user;
		private final Socket socket;
		private final DataOutputStream out;
		/**
		 * Frames appended by the reader thread, each as {code, text or null}; both threads lock
		 * this list itself.
		 */
		private final List<Object[]> received = new ArrayList<>();

		public Bot(User user) throws Exception {
			this.user = user;
			// An existing token is reused, e.g. one that loggedIn already issued.
			if (user.token == null) {
				user.newLogin();
			}
			socket = new Socket("127.0.0.1", AppHost.server.tcpPort());
			out = new DataOutputStream(socket.getOutputStream());
			Thread reader = new Thread(this::read, "bot " + user.username);
			// Daemon thread, so a reader blocked on the socket does not keep the JVM alive.
			reader.setDaemon(true);
			reader.start();
			// Handshake: the server sends frame 1 carrying rand; the bot answers with frame 2
			// holding type 10, its token and a sign that is the sha1 of rand, token, 10 and key
			// joined as text; frame 3 with res 1 means the login was accepted.
			int rand = new JSONObject(next(1)).getInt("rand");
			send(2, new JSONObject().put("type", 10).put("token", user.token)
					.put("sign", StandInServer.sha1(rand + user.token + 10 + user.key)).toString());
			if (new JSONObject(next(3)).getInt("res") != 1) {
				throw new AssertionError("bot login refused");
			}
		}

		/**
		 * Synchronized so that frames sent from different threads do not interleave; a null text
		 * is sent with an empty body.
		 */
		public synchronized void send(int code, String text) throws Exception {
			byte[] raw = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
			out.writeShort(code);
			out.writeShort(raw.length);
			out.write(raw);
			out.flush();
		}

		/** The text of the first frame with this code not taken yet (waiting up to 5 s while the app runs). */
		public String next(int code) throws InterruptedException {
			String[] text = new String[1];
			boolean found = AppHost.waitFor(() -> {
				synchronized (received) {
					for (Object[] frame : received) {
						if ((Integer) frame[0] == code) {
							// The first matching frame is removed, so repeated calls get later
							// frames with the same code in arrival order; removing during the loop
							// is harmless because the loop returns right after.
							received.remove(frame);
							text[0] = (String) frame[1];
							return true;
						}
					}
					return false;
				}
			}, 5000);
			if (!found) {
				throw new AssertionError("bot got no S:" + code);
			}
			return text[0];
		}

		private void read() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				// The loop ends only on an exception, which includes close() shutting the socket.
				while (true) {
					int code = in.readUnsignedShort();
					byte[] raw = new byte[in.readUnsignedShort()];
					in.readFully(raw);
					synchronized (received) {
						// A zero-length body is stored as null.
						received.add(new Object[] { code, raw.length == 0 ? null : new String(raw, StandardCharsets.UTF_8) });
					}
				}
			} catch (Exception e) {
				// closed
			}
		}

		@Override
		public void close() throws Exception {
			socket.close();
		}
	}
}
