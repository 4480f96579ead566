package com.i428.sylefen.activity.online;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.server.Desk;
import com.i428.sylefen.server.SpyRounds;
import com.sylefen.activity.AppHost;

import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntPredicate;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/** Steps the spy game tests share: sitting down from the desk list, the desk's round on the server, taps and typing. */
final class SpyHost {

	/** The game screen of the running test. */
	static Activity game;

	private SpyHost() {
	}

	/** Opens the spy hall, enters the open room and taps the desk; returns the game screen it opens. */
	static OnlineGameActivity sit(int desk) throws Exception {
		// Room 1 is the open spy room. Grid positions start at 0 and desk numbers start at 1, so
		// desk 3 is tapped at position 2.
		DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
		HallHost.tap((GridView) desks.findViewById(R.id.desk_grid), desk - 1);
		// Kept in game so the test's cleanup can leave this desk afterwards.
		return (OnlineGameActivity) (game = HallHost.next(desks));
	}

	/**
	 * The user leaves the desk from a waiting game screen. A screen left open keeps its ready countdown, which gets the
	 * user ready (through the one connection) wherever a later test sits.
	 */
	static void leave() throws InterruptedException {
		game.findViewById(R.id.olgame_button_back).performClick();
		// The screen finishes only after the server has let the user leave, so this waits up to
		// the usual 8 s.
		waitFor(game::isFinishing);
	}

	/** Opens the VIP room, creates the user's own VIP desk there and sits down at it. */
	static VIPOnlineGameActivity sitVip() throws Exception {
		VIPDeskActivity desks = HallHost.enter(HallHost.hall(false), 4);
		desks.findViewById(R.id.button_CreatVipRoom).performClick();
		Dialog create = ShadowDialog.getLatestDialog();
		((EditText) create.findViewById(R.id.input_roomdays)).setText("1");
		create.findViewById(R.id.button_ok).performClick();
		// The desk list knows the user's own desk only after the server has answered the create
		// request, so this waits for it before tapping.
		assertTrue(AppHost.waitFor(() -> desks.roomData.mySeat != null, 5000));
		// The user's own VIP desk is listed first, at position 0.
		HallHost.tap((GridView) desks.findViewById(R.id.desk_grid), 0);
		return (VIPOnlineGameActivity) (game = HallHost.next(desks));
	}

	static Desk desk() {
		// Looks the user up in the server's list of online users; its desk and seat are the
		// server's view, not the screen's.
		return AppHost.server.world.online(HallHost.me.id).desk;
	}

	static int mySeat() {
		return AppHost.server.world.online(HallHost.me.id).seat;
	}

	/** Reads the desk's round on the server (under the desk's lock). */
	static <T> T round(Desk d, Function<SpyRounds.Round, T> read) {
		// The lambda runs while the lock is held, so it should only read from the round and return
		// quickly.
		synchronized (d) {
			return read.apply(SpyRounds.round(d));
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Fails the test when the condition does not hold within 8 s, instead of returning false.
		assertTrue(AppHost.waitFor(condition, 8000));
	}

	static String text(Activity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** The ready button shows the ready countdown. */
	static boolean readyShown(Activity game) {
		// Only the label text before the first "%" is compared, because the countdown number after
		// it changes. For "Ready %d" the check is startsWith("Ready ").
		return text(game, R.id.olgame_ready).startsWith(game.getString(R.string.game_ready).split("%")[0]);
	}

	static View seat(Activity game, int sn) {
		// Seat numbers start at 1, so seat 1 is child 0 of the user list.
		return ((ViewGroup) game.findViewById(R.id.olgame_userlist)).getChildAt(sn - 1);
	}

	/** Taps the input, types the text and taps send. */
	static void say(Activity game, String text) {
		EditText input = (EditText) game.findViewById(R.id.olgame_chat_input);
		input.requestFocus();
		input.setText(text);
		game.findViewById(R.id.olgame_chat_send).performClick();
	}

	/** Plays the user's part of a round: speaks on the user's turn, then votes for a seat the rule picks. */
	static void playRound(Activity game, Desk d, IntPredicate votable) throws InterruptedException {
		int me = mySeat();
		// Only the first four characters are compared, so whatever the status text goes on to show
		// does not matter.
		String myTurn = game.getString(R.string.game_speak_wait_me).substring(0, 4);
		waitFor(() -> round(d, r -> r.speaker == me) && text(game, R.id.olgame_status).startsWith(myTurn));
		say(game, "我觉得它挺常见的");
		String voting = game.getString(R.string.game_vote_req).substring(0, 3);
		waitFor(() -> round(d, r -> r.status == 3) && text(game, R.id.olgame_status).startsWith(voting));
		// Scans upward from seat 1, skipping the user, empty seats and seats the rule rejects.
		// With me = 1, seat 2 empty and seat 3 matching, the target is 3. If no seat matches, the
		// index runs past the seats array and throws.
		int target = 1;
		while (target == me || d.seats[target - 1] == null || !votable.test(target)) {
			target++;
		}
		// A long press on a seat casts the vote for it.
		seat(game, target).performLongClick();
	}

	/** Gets ready; on the user's turn switches from typing to voice and holds the record button; returns the screen's recorder. */
	static MediaRecorder holdRecord(Activity game) throws InterruptedException {
		Desk d = desk();
		int me = mySeat();
		// Gets ready first, since the turn can only come once the round has started.
		game.findViewById(R.id.olgame_ready).performClick();
		String myTurn = game.getString(R.string.game_speak_wait_me).substring(0, 4);
		waitFor(() -> round(d, r -> r.speaker == me) && text(game, R.id.olgame_status).startsWith(myTurn));
		game.findViewById(R.id.olgame_chat_input).requestFocus();
		game.findViewById(R.id.olgame_chat_mode).performClick();
		View hold = game.findViewById(R.id.olgame_chat_voice);
		assertTrue(hold.isShown());
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, so the button stays held and recording stays on when this
		// returns.
		hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Reads the screen's private recorder field by reflection.
		return ReflectionHelpers.getField(game, "recorder");
	}

	/** The seat to vote for: the spy, or a civilian when the user is the spy. */
	static IntPredicate against(Desk d) {
		int me = mySeat();
		// Role 1 is the spy and 0 a civilian. When the user is the spy, the rule accepts civilian
		// seats; otherwise it accepts only the spy's seat.
		return sn -> round(d, r -> r.role[me - 1] == 1 ? r.role[sn - 1] == 0 : r.role[sn - 1] == 1);
	}
}
