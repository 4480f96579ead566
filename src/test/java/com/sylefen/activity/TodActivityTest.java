/*
 * Tests the truth-or-dare wheel screen inside the whole app: it is reached from the main page
 * through AppHost, or launched directly after a round is set up in GameState. With no display,
 * frame draws the wheel onto an off-screen canvas and moves the question's fade on, and spin
 * presses, holds and releases the wheel like a finger, polling frames until the start label comes
 * back. The tests check the shown question against WordManager and SpyDatabase, the turn text for
 * each loser of a round, and that chosen levels come back from the prefs after WordManager is
 * rebuilt.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.model.Question;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TodActivityTest {

	/**
	 * One shared 480 by 800 off-screen canvas that every frame draws onto; its pixels are never
	 * read.
	 */
	private static final Canvas SCREEN = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

	/**
	 * Taps the main page's entry and follows the intent it starts to the new TodActivity.
	 */
	private static TodActivity startFrom(MainActivity main) throws Exception {
		AppHost.tap(main, R.string.act_tod);
		return AppHost.follow(main);
	}

	private static MainActivity mainPage() throws Exception {
		return (MainActivity) AppHost.startApp().activityManager.getCurrentActivity();
	}

	private static String text(TodActivity tod, int id) {
		return ((TextView) tod.findViewById(id)).getText().toString();
	}

	/** The host has no display: a frame draws the wheel and moves the question's fade-in on, as the screen would. */
	private static boolean frame(TodActivity tod) {
		tod.spinView.draw(SCREEN);
		Animation fade = tod.findViewById(R.id.tod_question_text).getAnimation();
		if (fade != null) {
			// Asking for the transformation at the current time moves the fade on, since no frame
			// loop does it here.
			fade.getTransformation(System.currentTimeMillis(), new Transformation());
		}
		// Always false, so a wait that polls only frame keeps drawing until its timeout runs out.
		return false;
	}

	/** Presses the wheel where a finger would, holds it, lets go and waits for the question. */
	private static void spin(TodActivity tod) throws Exception {
		View wheel = tod.findViewById(R.id.tod_zhuanpan);
		int[] at = new int[2];
		wheel.getLocationInWindow(at);
		// The wheel's centre in window coordinates, so the touch lands on it.
		float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		tod.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// The press alone must switch the wheel's label to its stop text.
		assertEquals(tod.getString(R.string.tod_zhuan_stop), text(tod, R.id.tod_zhuanpan_text));
		// Holds the press for the full 500 ms while drawing frames, since frame never ends the
		// wait.
		AppHost.waitFor(() -> frame(tod), 500);
		// The release keeps the press's down time, so both events read as one gesture.
		tod.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Draws frames for up to 15 s until the label is back to the start text, which marks the
		// end of the spin.
		assertTrue(AppHost.waitFor(() -> frame(tod) || text(tod, R.id.tod_zhuanpan_text).equals(tod.getString(R.string.tod_zhuan_start)), 15000));
	}

	@Test
	public void pressAndReleaseSpinsTheWheelAndShowsAQuestionAtTheChosenLevels() throws Exception {
		TodActivity tod = startFrom(mainPage());
		spin(tod);
		Question entry = WordManager.getInstance().currentEntry;
		// Type 0 is shown with the truth label and any other type with the adventure label, joined
		// to the text by ": ".
		String label = tod.getString(entry.type == 0 ? R.string.string_truth : R.string.string_adventure);
		assertEquals(label + ": " + entry.text, text(tod, R.id.tod_question_text));
		assertTrue(WordManager.getInstance().isLevelEnabled(entry.level));
		// A count above zero for the entry's type shows the shown question was recorded as used.
		assertTrue(SpyDatabase.getInstance().countUsedSysQuestions(entry.type) > 0);
		// Reached from the main page there is no player turn, so the turn view is hidden.
		assertEquals(View.GONE, tod.findViewById(R.id.tod_player_view).getVisibility());
	}

	@Test
	public void punishRunsTheWheelOverTheRoundsLosersAndTheRoleTextFollows() throws Exception {
		AppHost.startApp();
		PlayerRecords.getInstance().clearRecords();
		// Four blank players, one of each of the two counted roles; startRound deals them and
		// phase 3 is set by hand so the screen sees a round with losers.
		PlayerRecords.getInstance().addBlankRecords(4);
		GameState game = GameState.getInstance();
		game.quickStart = false;
		game.roleOneCount = 1;
		game.roleTwoCount = 1;
		game.startRound();
		game.phase = 3;
		List losers = game.getFilteredPlayers();
		TodActivity tod = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TodActivity.class));
		// Each loser gets one turn: the turn text names its serial number and name, the spin runs,
		// and the button reads next until the last loser, where it reads over.
		for (int i = 0; i < losers.size(); i++) {
			PlayerProfile loser = (PlayerProfile) losers.get(i);
			assertEquals(tod.getString(R.string.tod_player_turn, loser.serialNumber, loser.name), text(tod, R.id.tod_player_view));
			spin(tod);
			assertEquals(tod.getString(i + 1 < losers.size() ? R.string.tod_next : R.string.tod_over), text(tod, R.id.tod_next_button));
			tod.findViewById(R.id.tod_next_button).performClick();
		}
		// Clicking the button on the last loser's turn finishes the screen.
		assertTrue(tod.isFinishing());
	}

	@Test
	public void levelsChosenInTheDialogSurviveARestart() throws Exception {
		MainActivity main = mainPage();
		TodActivity tod = startFrom(main);
		tod.findViewById(R.id.tod_config).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		CheckBox[] boxes = { dialog.findViewById(R.id.tc_level1), dialog.findViewById(R.id.tc_level2), dialog.findViewById(R.id.tc_level3) };
		for (CheckBox box : boxes) {
			box.setChecked(false);
		}
		// With all three levels unchecked, OK is refused with a toast and the dialog stays open.
		dialog.findViewById(R.id.button_ok).performClick();
		assertEquals(tod.getString(R.string.user_error_level), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		boxes[1].setChecked(true);
		dialog.findViewById(R.id.button_ok).performClick();
		// The dialog's dismissal is only seen after the main looper has run its queued work.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertEquals(tod.getString(R.string.tod_level2), text(tod, R.id.tod_config));
		// A new start of the app reads the levels back from the prefs.
		Field instance = WordManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		tod.finish();
		tod = startFrom(main);
		assertEquals(tod.getString(R.string.tod_level2), text(tod, R.id.tod_config));
		tod.findViewById(R.id.tod_config).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Only level 2 is checked again when the dialog is reopened.
		assertFalse(((CheckBox) dialog.findViewById(R.id.tc_level1)).isChecked());
		assertTrue(((CheckBox) dialog.findViewById(R.id.tc_level2)).isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.tc_level3)).isChecked());
	}
}
