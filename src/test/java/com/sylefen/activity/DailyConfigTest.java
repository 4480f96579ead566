/*
 * Checks the first start of a day. The app stores the fetched config, meaning the update time and
 * the TCP server's address and port. It also shows the server's notice once. Pressing OK opens the
 * site page, and a second call to showNotice opens no dialog.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyConfigTest {

	@Test
	public void firstStartOfTheDayStoresTheConfigAndItsNoticeShowsOnce() throws Exception {
		// Runs prepare first so the server exists before its notice is set.
		AppHost.prepare();
		Prefs prefs = Prefs.getInstance();
		// Without these keys, this start counts as the day's first.
		prefs.removeKey("spy_cf_update_time");
		prefs.removeKey("spy_cf_info_content");
		AppHost.server.notice = "今晚八点新词库上线";
		TopTabControl host = AppHost.startApp();
		MainActivity main = OnlineHost.shownTab(host);
		assertNotNull(prefs.getString("spy_cf_update_time"));
		assertEquals("127.0.0.1", prefs.getString("spy_cf_server_ip"));
		assertEquals(AppHost.server.tcpPort(), prefs.getInt("spy_cf_server_port"));

		// The notice comes after the config has been fetched, so this waits up to 3 s for it to
		// show.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(AppHost.server.notice, ((TextView) notice.findViewById(R.id.alert_content)).getText().toString());
		// light text on the dark dialog
		assertTrue(Color.luminance(((TextView) notice.findViewById(R.id.alert_content)).getCurrentTextColor()) > 0.5f);
		notice.findViewById(R.id.button_ok).performClick();
		Intent page = shadowOf(host).getNextStartedActivity();
		assertEquals(AppHost.server.baseUrl(), page.getDataString());

		main.showNotice();
		// The condition must stay false for the whole 300 ms, so any new dialog fails the test.
		assertFalse(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != notice, 300));
		// The server is shared by later tests, so its notice is cleared again.
		AppHost.server.notice = "";
	}
}
