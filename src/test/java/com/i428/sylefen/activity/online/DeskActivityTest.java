/*
 * Desk-list tests for a hall room. They read each desk cell's player count and status, and check
 * refresh throttling, seating by tap, by number and by quick seat, refusal of full or started
 * desks, leaving with back, and the idiom hall. Bots from HallHost.bot fill given desks.
 * Desk.status is set to 1 on the server desk to show it started, and finally restores 0 so later
 * tests see it idle. joined checks that the game screen opened and that the desk and seat numbers
 * in GameClient's extraData match.
 */
package com.i428.sylefen.activity.online;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.server.Desk;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeskActivityTest {

	private static GridView grid(DeskActivity desks) {
		return (GridView) desks.findViewById(R.id.desk_grid);
	}

	private static String cell(DeskActivity desks, int desk, int id) {
		// Desks are numbered from 1, so desk n is read from grid position n - 1.
		return HallHost.text(HallHost.row(grid(desks), desk - 1), id);
	}

	private static void byNumber(DeskActivity desks, String number) {
		// onRoomDirectIn opens a dialog; the number is typed into it and OK is pressed.
		desks.onRoomDirectIn(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_room_id)).setText(number);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	private static void joined(DeskActivity desks, Class<?> game, int desk, int seat) throws Exception {
		HallHost.startsGame(desks, game);
		// extraData holds the join reply: did is the desk, sn my seat, and players has sn entries,
		// counting mine.
		JSONObject json = GameClient.getInstance().extraData;
		assertEquals(desk, json.getInt("did"));
		assertEquals(seat, json.getInt("sn"));
		assertEquals(seat, json.getJSONArray("players").length());
		assertEquals(desk, GameClient.getInstance().deskId);
	}

	@Test
	public void theListShowsEachDesksPlayersAndStatus() throws Exception {
		// Desk 8 is marked started and one bot sits at desk 6, so the cells read 1/6 waiting for
		// desk 6, 0/6 for desk 7 and started for desk 8.
		Desk playing = AppHost.server.world.room(1).desk(8);
		playing.status = 1;
		try (OnlineHost.Bot bob = HallHost.bot(1, 6)) {
			DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
			assertEquals("1/6", cell(desks, 6, R.id.desk_pnum));
			assertEquals(desks.getString(R.string.game_wait), cell(desks, 6, R.id.desk_status));
			assertEquals("0/6", cell(desks, 7, R.id.desk_pnum));
			assertEquals(desks.getString(R.string.game_start), cell(desks, 8, R.id.desk_status));
		} finally {
			playing.status = 0;
		}
	}

	@Test
	public void refreshShowsWhoSatDownOnceInThreeSeconds() throws Exception {
		DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
		assertEquals("0/6", cell(desks, 7, R.id.desk_pnum));
		try (OnlineHost.Bot bob = HallHost.bot(1, 7)) {
			// The first refresh shows the bot now at desk 7, and a second one sent at once is
			// refused with the three-second toast.
			desks.onDeskRefrsh(null);
			assertTrue(AppHost.waitFor(() -> "1/6".equals(cell(desks, 7, R.id.desk_pnum)), 5000));
			desks.onDeskRefrsh(null);
			assertEquals("刚刚更新过，请3秒后再试", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void tappingADeskSeatsTheUserTellsTheOthersAndOpensTheGame() throws Exception {
		try (OnlineHost.Bot bob = HallHost.bot(1, 11)) {
			DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
			HallHost.tap(grid(desks), 10);
			joined(desks, OnlineGameActivity.class, 11, 2);
			JSONObject seen = new JSONObject(bob.next(37));
			assertEquals(HallHost.me.id, seen.getInt("uid"));
			assertEquals(2, seen.getInt("sn"));
		}
	}

	@Test
	public void joiningByNumberTakesOnlyTheRoomsDeskNumbers() throws Exception {
		DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
		// 99 is not a desk in room 1 but 13 is, so only the second opens a game, with me in seat
		// 1.
		byNumber(desks, "99");
		assertTrue(AppHost.waitFor(() -> "房间号不存在".equals(ShadowToast.getTextOfLatestToast()), 2000));
		byNumber(desks, "13");
		joined(desks, OnlineGameActivity.class, 13, 1);
	}

	@Test
	public void aFullOrPlayingDeskIsRefusedWithItsMessage() throws Exception {
		Desk playing = AppHost.server.world.room(1).desk(10);
		playing.status = 1;
		List<OnlineHost.Bot> bots = new ArrayList<>();
		try {
			// Six bots fill all six seats of desk 9, the n/6 shown in the cells.
			for (int i = 0; i < 6; i++) {
				bots.add(HallHost.bot(1, 9));
			}
			DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
			// Position 8 is the full desk 9 and position 9 the started desk 10. Both taps toast at
			// once, while the by-number join waits for the server's message.
			HallHost.tap(grid(desks), 8);
			assertEquals(desks.getString(R.string.desk_is_full), ShadowToast.getTextOfLatestToast());
			HallHost.tap(grid(desks), 9);
			assertEquals(desks.getString(R.string.desk_is_start), ShadowToast.getTextOfLatestToast());
			byNumber(desks, "10");
			assertTrue(AppHost.waitFor(() -> "该桌游戏已经开始".equals(ShadowToast.getTextOfLatestToast()), 5000));
			// None of the three refusals may have started an activity.
			assertNull(shadowOf(desks).peekNextStartedActivity());
		} finally {
			playing.status = 0;
			for (OnlineHost.Bot bot : bots) {
				bot.close();
			}
		}
	}

	@Test
	public void quickSeatJoinsTheFullestOpenDesk() throws Exception {
		// Three bots make desk 12 the fullest open desk, so quick seat puts me there in seat 4.
		try (OnlineHost.Bot a = HallHost.bot(1, 12); OnlineHost.Bot b = HallHost.bot(1, 12); OnlineHost.Bot c = HallHost.bot(1, 12)) {
			DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
			desks.onRoomQuickIn(null);
			joined(desks, OnlineGameActivity.class, 12, 4);
		}
	}

	@Test
	public void backLeavesTheRoom() throws Exception {
		DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
		desks.onBackPressed();
		assertTrue(AppHost.waitFor(desks::isFinishing, 5000));
		// After back, the server's online record for me must hold no room.
		assertNull(AppHost.server.world.online(HallHost.me.id).room);
	}

	@Test
	public void anIdiomHallDeskOpensTheIdiomGame() throws Exception {
		// Room 11 of the idiom hall; desk 1 must open ChengYuGameActivity with me in seat 1.
		DeskActivity desks = HallHost.enter(HallHost.hall(true), 11);
		HallHost.tap(grid(desks), 0);
		joined(desks, ChengYuGameActivity.class, 1, 1);
	}
}
