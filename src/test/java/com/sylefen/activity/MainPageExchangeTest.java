/*
 * Online test of the main page's exchange. A fresh account with 50 diamonds logs in from the
 * exchange button, and the login result is handed back to the tab host by hand. Diamonds are then
 * traded for gold over HTTP and for tili over the game-server connection. Each trade is checked
 * both on screen and on the server's User object.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.LoginActivity;
import com.i428.sylefen.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainPageExchangeTest {

	/** Slides the open exchange dialog to the number of diamonds and confirms. */
	private static void exchange(int diamonds) {
		// Acts on the latest dialog, so the exchange dialog must be the last one shown; the
		// seekbar progress is the number of diamonds to spend.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.exchange_seekbar)).setProgress(diamonds);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void loginFromExchangeShowsTheProfileAndDiamondsBuyGoldOverHttpAndStaminaOverTheGameServer() throws Exception {
		OnlineHost.reset();
		User me = OnlineHost.account("rich");
		me.diamond = 50;
		TopTabControl host = AppHost.startApp();
		MainActivity main = OnlineHost.shownTab(host);
		LoginActivity login = OnlineHost.openLogin(host, R.string.exchange_gold);
		((EditText) login.findViewById(R.id.login_username)).setText(me.username);
		((EditText) login.findViewById(R.id.login_password)).setText(OnlineHost.PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		assertTrue(AppHost.waitFor(login::isFinishing, 5000));
		// Robolectric does not deliver the finished login's result, so it is passed to the host
		// explicitly before the profile loads.
		OnlineHost.returnResult(host, login);
		assertTrue(AppHost.waitFor(() -> text(main, R.id.main_diamond).equals("50"), 5000));
		assertEquals("Lv.1", text(main, R.id.main_level));

		// Spending 5 diamonds leaves 50 - 5 = 45, and the gold reads 150 both on screen and on the
		// server.
		exchange(5);
		assertTrue(AppHost.waitFor(() -> text(main, R.id.main_gold).equals("150"), 5000));
		assertEquals(150, me.gold);
		assertEquals("45", text(main, R.id.main_diamond));

		// The tili trade runs over the game server, so the app must first pass the handshake;
		// spending 4 more diamonds takes the count from 45 to 41 and tili to 22.
		OnlineHost.connect(main);
		AppHost.tap(main, R.string.exchange_tili);
		exchange(4);
		assertTrue(AppHost.waitFor(() -> text(main, R.id.main_tili).equals("22"), 5000));
		assertEquals(22, me.tili);
		assertEquals("41", text(main, R.id.main_diamond));
	}
}
