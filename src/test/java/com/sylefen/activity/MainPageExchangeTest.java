package com.sylefen.activity;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainPageExchangeTest {

	private static void exchange(MainActivity main, boolean forGold, int diamonds) {
		if (forGold) {
			main.onExchangeGold(null);
		} else {
			main.onExchangeTili(null);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.exchange_seekbar)).setProgress(diamonds);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void diamondsBuyGoldOverHttpAndStaminaOverTheGameServer() throws Exception {
		OnlineHost.reset();
		TopTabControl host = AppHost.startApp();
		User me = OnlineHost.loggedIn("rich");
		MainActivity main = OnlineHost.shownTab(host);
		OnlineHost.connect(main);

		exchange(main, true, 5);
		assertTrue(AppHost.waitFor(() -> text(main, R.id.main_gold).equals(String.valueOf(me.gold)), 5000));
		assertEquals(150, me.gold);
		assertEquals("45", text(main, R.id.main_diamond));

		exchange(main, false, 4);
		assertTrue(AppHost.waitFor(() -> text(main, R.id.main_tili).equals("22"), 5000));
		assertEquals(22, me.tili);
		assertEquals("41", text(main, R.id.main_diamond));
	}
}
