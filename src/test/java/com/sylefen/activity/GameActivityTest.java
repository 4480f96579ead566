/*
 * Robolectric tests of the offline round screen. Each test starts with four players who have
 * already seen their words, then votes cards out by seat and checks the phase kept in the
 * GameState singleton, the title, the dialogs and the card badges. seatsOf reads roles from that
 * same state to pick its targets, so no test depends on which seat the deal made the spy. card and
 * badge reach into the grid's player views to read single widgets. The phases asserted are 2 while
 * voting, 3 when the spy is voted out, 4 when the spies win and 1 after a reset.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.view.PlayerItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private GameActivity game;
	private GameState state;

	/** Four named players (one spy, no blank by the rule) have seen their words. */
	@Before
	public void dealFourPlayers() throws Exception {
		SpySetActivity set = Offline.openSetup();
		Offline.addPlayers(set, "甲", "乙", "丙", "丁");
		game = Offline.start(set);
		Offline.deal(game, 4);
		state = GameState.getInstance();
	}

	/**
	 * Seats are scanned from 0 to candidateCount - 1 in order, so get(0) is the lowest seat with
	 * that role; the tests use role 1 as the spy and role 0 as the civilians.
	 */
	private List<Integer> seatsOf(int role) {
		List<Integer> seats = new ArrayList<>();
		for (int seat = 0; seat < state.candidateCount; seat++) {
			if (state.getRoleAt(seat) == role) {
				seats.add(seat);
			}
		}
		return seats;
	}

	/**
	 * playerViews is indexed by seat here, and the id is looked up only inside that card's root
	 * view.
	 */
	private View card(int seat, int id) {
		return ((PlayerItemHolder) game.playerViews.get(seat)).getRootView().findViewById(id);
	}

	/**
	 * Reads the solid colour of the pv_sn background; this throws ClassCastException if that
	 * background is not a GradientDrawable.
	 */
	private int badge(int seat) {
		return ((GradientDrawable) card(seat, R.id.pv_sn).getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void roundVotesTheSpyOutAndShowsTheResultBoard() throws Exception {
		assertEquals(2, state.phase);
		assertTrue(Offline.text(game, R.id.game_info_text).startsWith("随机抽到"));
		int spy = seatsOf(1).get(0);
		Offline.vote(game, spy);
		assertEquals(3, state.phase);
		assertEquals(game.getString(R.string.win_people), Offline.text(game, R.id.game_title));
		Dialog board = Offline.dialog();
		assertEquals(game.getString(R.string.double_word_format, state.firstWord, state.secondWord), Offline.text(board, R.id.title));
		ListView list = (ListView) board.findViewById(R.id.victory_listview);
		assertEquals(game.getString(R.string.role_spy), Offline.text(list.getAdapter().getView(spy, null, list), R.id.id_victory_role));
		String spyName = ((PlayerProfile) state.getPlayers().get(spy)).name;
		// Every saved profile was scored: -2 for the spy's name and 1 for each other name, so with
		// four players three rows read 1 and one reads -2.
		for (Object row : SpyDatabase.getInstance().listPlayers()) {
			PlayerProfile saved = (PlayerProfile) row;
			assertEquals(saved.name.equals(spyName) ? -2 : 1, saved.score);
		}
		// The finished round marks the system word pair as used exactly once.
		assertEquals(1, SpyDatabase.getInstance().countUsedSysWords());

		// btn_measure starts TodActivity from the game activity, and btn_reset then takes the
		// state back to phase 1.
		board.findViewById(R.id.btn_measure).performClick();
		assertEquals(TodActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		board.findViewById(R.id.btn_reset).performClick();
		assertEquals(1, state.phase);
	}

	@Test
	public void spiesWinWhenTwoAreLeftAndBackLeavesTheGame() {
		List<Integer> civilians = seatsOf(0);
		// With four players and one spy, voting out one civilian leaves three players and play
		// stays in phase 2; the second vote leaves one spy and one civilian, which ends the round
		// in phase 4.
		Offline.vote(game, civilians.get(0));
		assertEquals(2, state.phase);
		Offline.vote(game, civilians.get(1));
		assertEquals(4, state.phase);
		assertEquals(game.getString(R.string.win_spy), Offline.text(game, R.id.game_title));
		// btn_done sits on the latest dialog, and clicking it finishes the game activity.
		Offline.click(R.id.btn_done);
		assertTrue(game.isFinishing());
	}

	@Test
	public void forgetWordShowsOneWordAgainAndRevealShowsAllRoles() {
		int out = seatsOf(0).get(0);
		Offline.vote(game, out);
		// After ok on the forget-word confirmation, the voted-out card keeps colour 0xff00c0d0
		// while every other card shows 0xffef6642 until a card is tapped.
		game.onForgetWord(null);
		Offline.click(R.id.button_ok);
		for (int seat = 0; seat < 4; seat++) {
			assertEquals(seat == out ? 0xff00c0d0 : 0xffef6642, badge(seat));
		}
		// Picks a seat that is still in play: seat 1 when seat 0 was voted out, otherwise seat 0.
		int seat = out == 0 ? 1 : 0;
		// slotOf turns the seat into its grid card, because deal leaves slots and seats in
		// different orders.
		Offline.tap(game, Offline.slotOf(seat));
		// The word card shows the one-based seat number and the word for that role, firstWord for
		// role 0 and secondWord otherwise; after this tap every badge is back to 0xff00c0d0.
		assertEquals(String.valueOf(seat + 1), Offline.text(Offline.dialog(), R.id.wc_sn_view));
		assertEquals(state.getRoleAt(seat) == 0 ? state.firstWord : state.secondWord, Offline.text(Offline.dialog(), R.id.wc_word_view));
		for (int s = 0; s < 4; s++) {
			assertEquals(0xff00c0d0, badge(s));
		}
		Offline.click(R.id.wc_ok_button);
		// A second tap on the same card is treated as a vote again, so it asks for confirmation,
		// and cancel keeps the player in.
		Offline.tap(game, Offline.slotOf(seat));
		assertEquals(game.getString(R.string.confirm_selection_detail), Offline.text(Offline.dialog(), R.id.alert_content));
		Offline.click(R.id.button_cancel);

		// After ok, the info text names both words and every card's pv_status view is visible.
		game.onShowPlayerRoles(game.findViewById(R.id.game_title));
		Offline.click(R.id.button_ok);
		assertEquals(game.getString(R.string.panel_remark_1, state.firstWord, state.secondWord), Offline.text(game, R.id.game_info_text));
		for (int s = 0; s < 4; s++) {
			assertEquals(View.VISIBLE, card(s, R.id.pv_status).getVisibility());
		}
	}
}
