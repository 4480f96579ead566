/*
 * Tests the tab host the app starts in: AppHost.startApp hands back the TopTabControl, and the tab
 * on show is read from its activity manager. The tests cover the first-launch prefs, tab
 * switching, the toast an online tab shows when its connection fails, and the double back press
 * that quits.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.client.GameClient;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopTabControlTest {

	private TopTabControl host;

	@Before
	public void startApp() throws Exception {
		host = AppHost.startApp();
	}

	private Activity shownTab() {
		return host.activityManager.getCurrentActivity();
	}

	@Test
	public void startShowsTabHostWithMainPageAfterFirstLaunchSetup() {
		Prefs prefs = Prefs.getInstance();
		// The key is read as it is spelled in the prefs.
		assertTrue(prefs.getBoolean("spy_ever_lanunched"));
		assertTrue(prefs.getBoolean("spy_cf_music"));
		assertTrue(prefs.getBoolean("spy_cf_sound"));
		assertTrue(shownTab() instanceof MainActivity);
	}

	@Test
	public void tabButtonsShowTheirActivities() {
		host.findViewById(R.id.tabbuttondiscover).performClick();
		assertTrue(shownTab() instanceof DiscoverActivity);
		host.findViewById(R.id.tabbuttonset).performClick();
		assertTrue(shownTab() instanceof MenuActivity);
		host.findViewById(R.id.tabbuttonmain).performClick();
		assertTrue(shownTab() instanceof MainActivity);
	}

	@Test
	public void anOnlineTabToldAtOnceOfARefusedConnectionAndOfAnOutdatedApp() throws Exception {
		OnlineHost.reset();
		OnlineHost.loggedIn("ann");
		// The socket is closed by the try block before the tab is opened, so the port is free and
		// nothing listens on it.
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		Prefs.getInstance().putString("spy_cf_server_ip", "127.0.0.1");
		Prefs.getInstance().putInt("spy_cf_server_port", closed);
		host.findViewById(R.id.tabbuttonfreind).performClick();
		// The refusal arrives on another thread, so the toast is polled for up to 5 s.
		assertTrue(AppHost.waitFor(() -> host.getString(R.string.connect_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));

		ShadowToast.reset();
		// The served version is changed for this part only and set back to 4.3 in finally, so
		// later tests meet the usual server.
		AppHost.server.androidVersion = "4.10";
		try {
			Prefs.getInstance().putInt("spy_cf_server_port", AppHost.server.tcpPort());
			host.findViewById(R.id.tabbuttonfreind).performClick();
			assertTrue(AppHost.waitFor(() -> host.getString(R.string.connect_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
			// After this failure the client must not be left ready.
			assertFalse(GameClient.getInstance().isReady());
		} finally {
			AppHost.server.androidVersion = "4.3";
		}
	}

	@Test
	public void backTwiceWithinTheWindowQuits() {
		// The first press only shows the quit hint and leaves the host running; the second, within
		// the window, finishes it.
		host.onBackPressed();
		assertEquals(host.getString(R.string.backpress_quit), ShadowToast.getTextOfLatestToast());
		assertFalse(host.isFinishing());
		host.onBackPressed();
		assertTrue(host.isFinishing());
	}
}
