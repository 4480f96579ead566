/*
 * A user whose auth is saved before the app starts shares two word pairs from the Discover tab's
 * dialog. Each add click puts one pair into the dialog, and ok sends them. The server keeps each
 * shared pair as "userId:first:second".
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareWordTest {

	private static void add(Dialog dialog, String word1, String word2) {
		((EditText) dialog.findViewById(R.id.share_word_edit1)).setText(word1);
		((EditText) dialog.findViewById(R.id.share_word_edit2)).setText(word2);
		dialog.findViewById(R.id.share_word_add).performClick();
	}

	@Test
	public void pairsSharedFromTheDiscoverTabReachTheServer() throws Exception {
		OnlineHost.reset();
		User me = OnlineHost.loggedIn("ann");
		TopTabControl host = AppHost.startApp();
		// Waits for the app to load the profile of the saved login, so that the app's userId
		// matches the server's id.
		assertTrue(AppHost.waitFor(() -> LocalUserData.getInstance().userId == me.id, 5000));
		host.findViewById(R.id.tabbuttondiscover).performClick();
		OnlineHost.<DiscoverActivity>shownTab(host).onShareWord(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		add(dialog, "火锅", "麻辣烫");
		add(dialog, "油条", "麻花");
		dialog.findViewById(R.id.button_ok).performClick();
		// Waits up to 5 s for the second pair to arrive, then checks the first pair without
		// waiting.
		assertTrue(AppHost.waitFor(() -> AppHost.server.world.sharedWords.contains(me.id + ":油条:麻花"), 5000));
		assertTrue(AppHost.server.world.sharedWords.contains(me.id + ":火锅:麻辣烫"));
	}
}
