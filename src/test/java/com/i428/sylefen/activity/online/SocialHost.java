/*
 * Shared steps for the friend and message tests. start gives each test a fresh app, and befriend
 * and followFriend act through OnlineHost.Bot connections standing in for the players' own apps.
 * tab points the app at the test server and waits for a connected tab. row, text, tapRow,
 * dialogText and choose read and tap list rows and the latest dialog. Tests call start first, set
 * up friendships and messages on the server, then open tabs.
 */
package com.i428.sylefen.activity.online;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.core.client.BlackList;
import com.i428.sylefen.server.Room;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the social tests share: a fresh app, friendships the players make from their own apps, tabs, rows and menus. */
final class SocialHost {

	private SocialHost() {
	}

	/** Starts the app anew: the singletons that outlive a test (connection, login, database, block list) are dropped first. */
	static TopTabControl start() throws Exception {
		OnlineHost.reset();
		// Each class's static holder is nulled by reflection: SpyDatabase's spyDatabase field and
		// BlackList's instance field. Renaming either field makes getDeclaredField throw
		// NoSuchFieldException.
		for (Class<?> type : new Class<?>[] { SpyDatabase.class, BlackList.class }) {
			Field field = type.getDeclaredField(type == SpyDatabase.class ? "spyDatabase" : "instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		return AppHost.startApp();
	}

	/** a asks b to be friends and b accepts, each from its own app (before the test's app connects). */
	static void befriend(User a, User b) throws Exception {
		// Both bots are open at once because the target has to read the 114 the request produces.
		// Both close before befriend returns.
		try (OnlineHost.Bot asker = new OnlineHost.Bot(a); OnlineHost.Bot target = new OnlineHost.Bot(b)) {
			asker.send(100, "{\"uid\":" + b.id + ",\"msg\":\"加个好友吧\"}");
			target.next(114);
			// The reply names a's uid, and befriend returns once the asker has read a 115.
			target.send(102, "{\"res\":1,\"uid\":" + a.id + "}");
			asker.next(115);
		}
	}

	/** Taps an online tab's button and waits until the host is connected and shows that tab. */
	static <T extends Activity> T tab(TopTabControl host, int button, Class<T> type) throws InterruptedException {
		// The saved server address is set to localhost and the test server's TCP port before the
		// tap, so the connection the tap makes goes to that server.
		Prefs.getInstance().putString("spy_cf_server_ip", "127.0.0.1");
		Prefs.getInstance().putInt("spy_cf_server_port", AppHost.server.tcpPort());
		host.findViewById(button).performClick();
		// Waits up to 5000 ms for a ready client and a shown tab of the requested type. The return
		// relies on that type check.
		assertTrue(AppHost.waitFor(() -> GameClient.getInstance().isReady() && type.isInstance(OnlineHost.shownTab(host)), 5000));
		return OnlineHost.shownTab(host);
	}

	/** A spy room without entry limits, where bots can sit down. */
	static Room spyRoom() {
		for (Room room : AppHost.server.world.rooms) {
			// Returns the first type-0 room, in server order, with vip 0 and both limits under
			// 100.
			if (room.type == 0 && room.vip == 0 && room.credit < 100 && room.gold < 100) {
				return room;
			}
		}
		throw new AssertionError("no open spy room");
	}

	/**
	 * The seated friend sits down at this desk of an open spy room; I open the friends tab, download the list, see
	 * him there and follow him (menu option 1). Returns when the app has started the game screen.
	 */
	static void followFriend(TopTabControl host, OnlineHost.Bot friend, int desk) throws Exception {
		Room room = spyRoom();
		friend.send(13, "{\"roomid\":" + room.id + "}");
		friend.next(14);
		friend.send(31, "{\"deskid\":" + desk + "}");
		friend.next(32);
		FriendActivity friends = tab(host, R.id.tabbuttonfreind, FriendActivity.class);
		ListView list = (ListView) friends.findViewById(R.id.list_view);
		friends.onDownFriend(null);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
		friends.onRefreshFriend(null);
		// The status must read 在线： then the room name, a space, the desk number and 号桌. For desk 3
		// that ends in " 3号桌".
		assertTrue(AppHost.waitFor(() -> text(row(list, 0), R.id.cell_status).equals("在线：" + room.name + " " + desk + "号桌"), 5000));
		tapRow(list, 0);
		// as_button1 is the follow option. The method only waits for a started activity and leaves
		// reading it to the caller.
		choose(R.id.as_button1);
		assertTrue(AppHost.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 5000));
	}

	/** The row the list shows at position i. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView list, int i) {
		// The click id is always 0, unlike HallHost.tap, which passes the adapter's item id.
		list.performItemClick(row(list, i), i, 0);
	}

	/** The text of a view of the dialog shown last; null when it has no such view. */
	static String dialogText(int id) {
		View view = ShadowDialog.getLatestDialog().findViewById(id);
		// A view missing from the dialog gives null instead of an exception, so waits can poll
		// this before the expected dialog is shown.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	/** Taps a view of the dialog shown last (a menu option, OK, ...). */
	static void choose(int id) {
		// Throws NullPointerException when no dialog has been shown or the dialog lacks the view.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}
}
