/*
 * Tests of the settings tab. Each test starts the app, taps the settings tab button and drives the
 * tab's click handlers directly, then checks the effect in Prefs, SoundManager, toasts and files.
 * musicPlaying reads SoundManager's private music player by reflection and is shared with
 * HomeKeyReceiverTest. toggle checks a switch's icon against its pref when the tab opens and after
 * each of two taps, so both directions are exercised.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.model.LocalUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private TopTabControl host;
	private MenuActivity tab;

	@Before
	public void openSettingsTab() throws Exception {
		host = AppHost.startApp();
		host.findViewById(R.id.tabbuttonset).performClick();
		// The tab instance is whichever activity the host's manager shows after the click.
		tab = (MenuActivity) host.activityManager.getCurrentActivity();
	}

	/** Whether SoundManager's background music player is playing. */
	static boolean musicPlaying() {
		try {
			// Reflection depends on the exact field name; if the field is missing, this raises an
			// AssertionError instead of returning false.
			Field f = SoundManager.class.getDeclaredField("bgMusicPlayer");
			f.setAccessible(true);
			MediaPlayer player = (MediaPlayer) f.get(SoundManager.getInstance());
			// A null player counts as not playing.
			return player != null && player.isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// The icon shows the pref as it stands when the tab opens and after each tap.
	private void toggle(String pref, int icon, Runnable click) {
		// Pass 0 checks the icon as the tab drew it; passes 1 and 2 tap once each, so the pref
		// goes on-off or off-on and ends at its starting value.
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				// The expected value is the negation of the pref as read before the tap.
				boolean on = !Prefs.getInstance().getBoolean(pref);
				click.run();
				assertEquals(on, Prefs.getInstance().getBoolean(pref));
			}
			// The icon is identified by the resource id its drawable was created from.
			assertEquals(Prefs.getInstance().getBoolean(pref) ? R.drawable.switch_on : R.drawable.switch_off,
					shadowOf(((ImageView) tab.findViewById(icon)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void musicSoundAndShockTogglesFlipPrefIconAndSoundManager() {
		SoundManager sm = SoundManager.getInstance();
		// Each click also checks that SoundManager follows the pref: music plays only while the
		// pref is on, and the sound and vibration flags match their prefs.
		toggle("spy_cf_music", R.id.app_set_music, () -> {
			tab.onClickMusicItem(null);
			assertEquals(Prefs.getInstance().getBoolean("spy_cf_music"), musicPlaying());
		});
		toggle("spy_cf_sound", R.id.app_set_sound, () -> {
			tab.onClickSoundItem(null);
			assertEquals(Prefs.getInstance().getBoolean("spy_cf_sound"), sm.soundEnabled);
		});
		toggle("spy_cf_shock", R.id.app_set_shock, () -> {
			tab.onClickShockItem(null);
			assertEquals(Prefs.getInstance().getBoolean("spy_cf_shock"), sm.vibrationEnabled);
		});
	}

	@Test
	public void pickedBackgroundIsRotatedCroppedSavedShownAndCleared() throws Exception {
		tab.onClickSetupBgItem(null);
		// ok on the background dialog starts a picker, and that started intent is kept to answer
		// later.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		Intent pick = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		Uri image = Uri.parse("content://gallery.test/images/7");
		// Robolectric decodes the picked image as 40 by 20, and the fake cursor answers every
		// column with "90".
		ShadowBitmapFactory.provideWidthAndHeightHints(image, 40, 20);
		shadowOf(tab.getContentResolver()).setCursor(image, new BaseCursor() {
			public int getColumnIndexOrThrow(String column) { return 0; }
			public boolean moveToFirst() { return true; }
			public String getString(int column) { return "90"; }
			public void close() { }
		});
		// The gallery answers the tab host, which hands the result to the tab.
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(tab.getString(R.string.set_bg_msg5), ShadowToast.getTextOfLatestToast());

		SpyApplication app = SpyApplication.getInstance();
		ImageView view = new ImageView(tab);
		tab.loadBackground(view);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// 40x20 turned upright is 20x40, cut to the screen's aspect.
		assertEquals(20, shown.getWidth());
		// The height is 20 divided by the screen's width/height ratio, floored; for example, a
		// 480x800 screen gives 20 / 0.6 = 33.3, so 33.
		assertEquals((int) Math.floor(20 / (1.0 * app.getScreenWidth() / app.getScreenHeight())), shown.getHeight());

		// Cancel in the same dialog deletes game_bg.png and toasts set_bg_msg3.
		tab.onClickSetupBgItem(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		assertFalse(app.getFileStreamPath("game_bg.png").exists());
		assertEquals(tab.getString(R.string.set_bg_msg3), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutClearsStoredLogin() {
		LocalUserData user = LocalUserData.getInstance();
		// An auth and a profile are stored first so the logout has something to clear.
		user.saveAuth(1, "tok", "key", 3600);
		user.loadUserInfo("{\"nick\":\"小明\"}", true);
		tab.onClickQuitItem(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		// After confirming, both prefs read null and the auth counts as expired.
		assertNull(Prefs.getInstance().getString("user_auth"));
		assertNull(Prefs.getInstance().getString("user_info"));
		assertTrue(user.isAuthExpired());
		assertEquals(tab.getString(R.string.logout_hint), ShadowToast.getTextOfLatestToast());
	}
}
