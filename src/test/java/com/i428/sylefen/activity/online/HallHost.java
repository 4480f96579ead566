/*
 * Shared steps for the hall and room tests. hall resets the online state, logs ann in from a saved
 * login, starts the app and taps into a hall. It stores host, main and me in static fields that
 * later calls reuse, so hall must run first in each test. The row helpers build a row view from
 * the adapter and fire item clicks with the adapter's own item ids. next and startsGame wait up to
 * 5000 ms for a started activity.
 */
package com.i428.sylefen.activity.online;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.MainActivity;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the hall tests share: into a hall as the user goes, into a room, taps on rows, other players at desks. */
final class HallHost {

	/**
	 * These fields are set by hall and read by the tests afterwards; each new hall call overwrites
	 * them.
	 */
	static TopTabControl host;
	static MainActivity main;
	static User me;

	private HallHost() {
	}

	/**
	 * Starts the app with a saved login and taps the main page's online game (or idiom chain): the app
	 * connects and opens the hall, with no login screen.
	 */
	static RoomActivity hall(boolean idiom) throws Exception {
		OnlineHost.reset();
		me = OnlineHost.loggedIn("ann");
		host = AppHost.startApp();
		main = OnlineHost.shownTab(host);
		// idiom chooses which main-page entry is tapped: true taps the idiom-chain string, false
		// the online-game one.
		AppHost.tap(main, idiom ? R.string.info_chengyu : R.string.button_online);
		return next(host);
	}

	/** Taps the room's row in the hall and returns the desk screen it opens. */
	static <T extends Activity> T enter(RoomActivity hall, int roomId) throws Exception {
		AdapterView<?> list = (AdapterView<?>) hall.findViewById(R.id.sv_list);
		int i = 0;
		// Scans positions until an item id equals roomId, so roomId must be one of the list's item
		// ids.
		while (list.getAdapter().getItemId(i) != roomId) {
			i++;
		}
		tap(list, i);
		return next(hall);
	}

	static View row(AdapterView<?> list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void tap(AdapterView<?> list, int i) {
		// Passes the adapter's item id as the click id, unlike SocialHost.tapRow, which always
		// passes 0.
		list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
	}

	/** The screen the activity started next, started. */
	static <T extends Activity> T next(Activity from) throws Exception {
		// The wait comes before follow because the intent may be recorded some time after the tap.
		assertTrue(AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
		return AppHost.follow(from);
	}

	/** Asserts that the activity starts the given game screen. */
	static void startsGame(Activity from, Class<?> game) throws InterruptedException {
		assertTrue(AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
		// getNextStartedActivity removes the intent it returns, while peek leaves it, so a second
		// check on the same activity sees the next intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(game.getName(), intent.getComponent().getClassName());
	}

	/** Another player, in the room and (desk > 0) seated at that desk. */
	static OnlineHost.Bot bot(int room, int desk) throws Exception {
		// Every call makes a bot from account bob. It sends 13 with the room and reads to a 14;
		// when desk > 0 it also sends 31 with the desk and reads to a 32. With desk 0 the bot
		// stays in the room without a seat.
		OnlineHost.Bot bot = new OnlineHost.Bot(OnlineHost.account("bob"));
		bot.send(13, "{\"roomid\":" + room + "}");
		bot.next(14);
		if (desk > 0) {
			bot.send(31, "{\"deskid\":" + desk + "}");
			bot.next(32);
		}
		return bot;
	}
}
