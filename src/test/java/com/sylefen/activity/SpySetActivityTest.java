/*
 * Drives the spy game's setup screen offline: each test opens it through Offline, changes players,
 * roles, words or the assign mode through its bars and dialogs, then starts a GameActivity and
 * checks what was dealt. The checks read the GameState and PlayerRecords singletons, which keep
 * their state from one step to the next within a test, so later assertions rest on what earlier
 * steps left there. Refused starts are checked through the alert dialog's text or the latest
 * toast, and no activity may be started.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpySetActivityTest {

	/**
	 * Stands in for a drag by calling the listener the screen registered, with fromUser true; the
	 * bar's own progress is never set, so only what the listener does is tested.
	 */
	private static void slide(SeekBar bar, int progress) {
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
	}

	@Test
	public void countModeDealsEachPlayerANumberAndAWord() throws Exception {
		SpySetActivity set = Offline.openSetup();
		// Eight players through the quick-start bar; the confirmed count label must follow the
		// listener at once.
		slide((SeekBar) set.findViewById(R.id.qs_player_bar), 8);
		assertEquals("8", Offline.text(set, R.id.spy_cf_player_count));
		// Camera 0 is registered as front-facing so that dealing with capture on has a camera to
		// open; the check that camera 0 was last opened depends on this.
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		// Switches the capture option with a null view; without it no camera would be opened
		// during the deal.
		set.onChangeCaptureOption(null);
		GameActivity game = Offline.start(set);
		List<String> words = new ArrayList<>();
		// Seats are tapped in order 0 to 7, so the serial number shown is always slot + 1, e.g.
		// the first tap shows "1".
		for (int slot = 0; slot < 8; slot++) {
			Offline.tap(game, slot);
			// The fake surface never reports creation by itself, so every registered callback is
			// called by hand; doing it for the first seat is enough for camera 0 to be recorded as
			// opened.
			if (slot == 0) {
				SurfaceView preview = (SurfaceView) Offline.dialog().findViewById(R.id.wc_surface_view);
				for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
					callback.surfaceCreated(preview.getHolder());
				}
			}
			assertEquals(String.valueOf(slot + 1), Offline.text(Offline.dialog(), R.id.wc_sn_view));
			words.add(Offline.text(Offline.dialog(), R.id.wc_word_view));
			Offline.click(R.id.wc_ok_button);
		}
		GameState state = GameState.getInstance();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(8, PlayerRecords.getInstance().records.size());
		// Eight cards split as 6 first words, 1 second word and 1 empty word, 6 + 1 + 1 = 8, so
		// every seat got exactly one card.
		assertEquals(6, Collections.frequency(words, state.firstWord));
		assertEquals(1, Collections.frequency(words, state.secondWord));
		assertEquals(1, Collections.frequency(words, ""));
		// Phase 2 is the value expected once all eight cards have been seen.
		assertEquals(2, state.phase);
		// A civilian voted out: the hint names the next seat by its number alone.
		int out = 0;
		// Stops at the first seat whose role is 0; with six seats holding the first word such a
		// seat is expected to exist.
		while (state.getRoleAt(out) != 0) {
			out++;
		}
		Offline.vote(game, out);
		// Seat numbers shown are one-based, so the seat after index out is out + 2; if seat 0 goes
		// out, the hint names seat 2, with an empty second argument.
		assertEquals(game.getString(R.string.next_player_remark, out + 2, ""), Offline.text(game, R.id.game_info_text));
	}

	@Test
	public void gridModeAddsMarksAndDeletesPlayers() throws Exception {
		SpySetActivity set = Offline.openSetup();
		// Three named players, then a fourth through the add dialog with both a nick and a photo.
		Offline.addPlayers(set, "甲", "乙", "丙");
		set.onAddPlayer(null);
		((EditText) Offline.dialog().findViewById(R.id.pa_nick)).setText("丁");
		Offline.click(R.id.pa_camera);
		// The camera button must start an image-capture intent for a result; the test answers it
		// itself with a 160 by 120 bitmap under the "data" extra.
		Intent capture = shadowOf(set).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(set).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
		GridView grid = (GridView) set.findViewById(R.id.setting_gridView);
		PlayerRecords records = PlayerRecords.getInstance();
		assertEquals(4, grid.getAdapter().getCount());
		// The fourth record, index 3, must keep a path for the saved photo.
		assertNotNull(records.getRecord(3).avatarPath);

		// The first seat's sheet with its first button leaves 3 of the 4 players active, and the
		// role line is rebuilt from that count as 2, 1, 0.
		grid.performItemClick(null, 0, 0);
		Offline.click(R.id.as_button1);
		assertEquals(3, records.activeCount);
		assertEquals(set.getString(R.string.st_role_template, 2, 1, 0), Offline.text(set, R.id.spy_cf_role));
		// The fourth button of the second seat's sheet removes that seat, so the grid drops to 3
		// and the second name is gone while the first and fourth stay.
		grid.performItemClick(null, 1, 1);
		Offline.click(R.id.as_button4);
		assertEquals(3, grid.getAdapter().getCount());
		assertTrue(Offline.seats(set).contains("甲") && Offline.seats(set).contains("丁") && !Offline.seats(set).contains("乙"));

		// Delete-all needs the confirm click; after it the grid and seat list are empty and the
		// quick-start view is shown again.
		set.findViewById(R.id.spy_cf_button_delete).performClick();
		Offline.click(R.id.button_ok);
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals("[]", Offline.seats(set));
		assertEquals(View.VISIBLE, set.findViewById(R.id.quick_start_view).getVisibility());
	}

	@Test
	public void aPhotoAddsTheFirstPlayerAndShowsTheSeats() throws Exception {
		SpySetActivity set = Offline.openSetup();
		// No nick is typed: the photo alone must add the first player and make the hidden grid
		// visible with one seat.
		set.onAddPlayer(null);
		Offline.click(R.id.pa_camera);
		shadowOf(set).receiveResult(shadowOf(set).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
		GridView grid = (GridView) set.findViewById(R.id.setting_gridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void wordSetupIsUsedByTheNextDeal() throws Exception {
		SpySetActivity set = Offline.openSetup();
		Offline.addPlayers(set, "甲", "乙", "丙", "丁", "戊");
		set.onWordLibConfig(null);
		// Unchecks category 0, checks category 3 and the private set; after OK the prefs hold only
		// [3] and the private flag.
		GridView categories = (GridView) Offline.dialog().findViewById(R.id.wl_options);
		((CheckBox) categories.getAdapter().getItem(0)).setChecked(false);
		((CheckBox) categories.getAdapter().getItem(3)).setChecked(true);
		((CheckBox) Offline.dialog().findViewById(R.id.wl_private)).setChecked(true);
		Offline.click(R.id.button_ok);
		assertEquals(Arrays.asList(3), Prefs.getInstance().getIntList("spy_word_cate_sel"));
		assertTrue(Prefs.getInstance().getBoolean("spy_word_priv_sel"));
		// The word-library label lists the private set first, then the checked category.
		assertEquals("个人,人文&艺术", Offline.text(set, R.id.spy_cf_word_lib));
		set.onRoleConfig(null);
		// Two spies and one blank are asked for through the role dialog's bars before the assign
		// mode is chosen.
		slide((SeekBar) Offline.dialog().findViewById(R.id.rc_seekbar_spy), 2);
		slide((SeekBar) Offline.dialog().findViewById(R.id.rc_seekbar_blank), 1);
		Offline.click(R.id.button_ok);
		set.onAssignModeConfig(null);
		Offline.click(R.id.as_mode_system);
		// The system assign button stores mode 2 under this key.
		assertEquals(2, Prefs.getInstance().getInt("spy_cf_word_assign_mode"));

		GameActivity game = Offline.start(set);
		GameState state = GameState.getInstance();
		int spies = 0, blanks = 0;
		// Counts dealt roles over the five seats: role 1 must fill 2 seats and role 2 one seat,
		// matching the two bars set above.
		for (int seat = 0; seat < 5; seat++) {
			spies += state.getRoleAt(seat) == 1 ? 1 : 0;
			blanks += state.getRoleAt(seat) == 2 ? 1 : 0;
		}
		assertEquals(2, spies);
		assertEquals(1, blanks);
		// With only category 3 checked, the first word must be one of these words.
		assertTrue(Arrays.asList("油画", "水彩", "诗歌", "散文", "钢琴", "吉他").contains(state.firstWord));
		assertEquals(set.getString(R.string.manually_assign_stealth_begins), Offline.text(game, R.id.game_info_text));

		// Back to the setup, a typed pair must be used by the next deal; the two words may land
		// either way round, so they are compared as sets.
		game.onGoToSetting(null);
		set.onWordConfig(null);
		((EditText) Offline.dialog().findViewById(R.id.ws_word_input1)).setText("苹果");
		((EditText) Offline.dialog().findViewById(R.id.ws_word_input2)).setText("梨");
		Offline.click(R.id.button_ok);
		Offline.start(set);
		assertEquals(new HashSet<>(Arrays.asList("苹果", "梨")), new HashSet<>(Arrays.asList(state.firstWord, state.secondWord)));
	}

	@Test
	public void startIsRefusedWithItsMessage() throws Exception {
		SpySetActivity set = Offline.openSetup();
		Offline.addPlayers(set, "甲", "乙");
		// Two players are too few: the start is refused through an alert and the OK click closes
		// it.
		set.onStartGame(null);
		assertEquals(set.getString(R.string.msg_lack_players_hint), Offline.text(Offline.dialog(), R.id.alert_content));
		Offline.click(R.id.button_ok);

		Offline.addPlayers(set, "丙");
		set.onWordConfig(null);
		((EditText) Offline.dialog().findViewById(R.id.ws_word_input1)).setText("猫");
		((EditText) Offline.dialog().findViewById(R.id.ws_word_input2)).setText("猫");
		Offline.click(R.id.button_ok);
		set.onStartGame(null);
		assertEquals(set.getString(R.string.warn_word_pair_the_same), ShadowToast.getTextOfLatestToast());

		// The next refusal carries a different message, so after this cancel the same-pair check
		// no longer stops the start.
		set.onWordConfig(null);
		Offline.click(R.id.button_cancel);
		// With 3 players and roleOneCount 3 no civilian is left; onPlayersUpdated makes the screen
		// take in the changed count before each start.
		GameState.getInstance().roleOneCount = 3;
		set.onPlayersUpdated(1);
		set.onStartGame(null);
		assertEquals(set.getString(R.string.err_spy_set_no_civilian), ShadowToast.getTextOfLatestToast());
		// With roleOneCount 0 the start is refused for lack of a spy instead.
		GameState.getInstance().roleOneCount = 0;
		set.onPlayersUpdated(1);
		set.onStartGame(null);
		assertEquals(set.getString(R.string.err_spy_set_no_spy), ShadowToast.getTextOfLatestToast());
		// None of the refused starts may have launched an activity.
		assertNull(shadowOf(set).getNextStartedActivity());
	}
}
