/*
 * Helpers that drive the offline game through its screens the way a user would. openSetup resets
 * the singletons and reaches the setup screen, addPlayers fills the add dialog once per name,
 * start and deal move to the game and show every word, and vote eliminates a player by seat. Most
 * steps act on the latest dialog, so each expects the dialog that the step before it opened. Grid
 * slots and seats differ after deal, and slotOf translates between them.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.WordManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the offline flow that the offline tests share. */
final class Offline {

	private Offline() {
	}

	/** Starts the app with fresh offline state and taps the main page's offline game button. */
	static SpySetActivity openSetup() throws Exception {
		// The singletons outlive a test in Robolectric's sandbox; each test starts from a new app.
		for (Class<?> type : new Class<?>[] { GameState.class, PlayerRecords.class, WordManager.class, SpyDatabase.class, Prefs.class }) {
			// SpyDatabase keeps its singleton in a field named spyDatabase and the others in
			// instance; setting it to null makes the next getInstance build a new one.
			Field field = type.getDeclaredField(type == SpyDatabase.class ? "spyDatabase" : "instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		// AppHost.follow returns the activity that the main screen started.
		MainActivity main = (MainActivity) AppHost.startApp().activityManager.getCurrentActivity();
		AppHost.tap(main, R.string.button_game);
		return AppHost.follow(main);
	}

	/** The seating file the setup keeps. */
	static String seats(Activity activity) throws IOException {
		// Read as UTF-8 because the stored player names may be non-ASCII.
		return new String(Files.readAllBytes(activity.getFileStreamPath("templayer.txt").toPath()), StandardCharsets.UTF_8);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks inside the latest dialog, not inside an activity.
	 */
	static void click(int id) {
		dialog().findViewById(id).performClick();
	}

	static void addPlayers(SpySetActivity set, String... names) {
		for (String name : names) {
			// Each name gets its own dialog: open it, type the nick, then press ok.
			set.onAddPlayer(null);
			((EditText) dialog().findViewById(R.id.pa_nick)).setText(name);
			click(R.id.button_ok);
		}
	}

	static GameActivity start(SpySetActivity set) throws Exception {
		set.onStartGame(null);
		return AppHost.follow(set);
	}

	/**
	 * Sends an item click whose position and id are both the slot; the view passed is null.
	 */
	static void tap(GameActivity game, int slot) {
		((GridView) game.findViewById(R.id.game_grid_view)).performItemClick(null, slot, slot);
	}

	/** Each player taps a card, sees the word and closes it; from the last card, so card and seat differ. */
	static void deal(GameActivity game, int players) {
		// Slots are tapped in descending order, so with 4 players the cards go 3, 2, 1, 0.
		for (int slot = players - 1; slot >= 0; slot--) {
			tap(game, slot);
			click(R.id.wc_ok_button);
		}
	}

	/** The card (grid slot) that shows the seat. */
	static int slotOf(int seat) {
		GameState state = GameState.getInstance();
		int slot = 0;
		// getAssignedIndex gives the seat shown at a slot, and the first slot that matches is
		// returned.
		while (state.getAssignedIndex(slot) != seat) {
			slot++;
		}
		return slot;
	}

	/** Taps the card of the seat and confirms the vote. */
	static void vote(GameActivity game, int seat) {
		tap(game, slotOf(seat));
		// ok confirms the dialog that the card tap opened.
		click(R.id.button_ok);
	}
}
