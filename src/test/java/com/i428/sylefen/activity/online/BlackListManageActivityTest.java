/*
 * Drives the block-list flow end to end under Robolectric. A friend's bot sends a chat line into
 * the game screen, and the test long-presses that line and picks the first menu button. It then
 * opens the block list from the Discover tab and expects bob's nick there, both on the current
 * host and on a freshly started one, and in BlackList. Tapping the row and confirming must empty
 * the screen, a new start and BlackList alike. chatList finds the game's chat ListView by its
 * listener type, openBlackList reaches the block-list screen, and nicks flattens its rows to text
 * for comparison.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.BlackList;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.DiscoverActivity;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.i428.sylefen.activity.online.SocialHost.choose;
import static com.i428.sylefen.activity.online.SocialHost.row;
import static com.i428.sylefen.activity.online.SocialHost.tapRow;
import static com.i428.sylefen.activity.online.SocialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlackListManageActivityTest {

	@Test
	public void playerBlockedFromAGameChatIsListedSurvivesARestartAndCanBeRemoved() throws Exception {
		TopTabControl host = SocialHost.start();
		// me and bob supply the ids put in the chat payload and the nick the block list is later
		// expected to show.
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob");
		SocialHost.befriend(bob, me);
		// The bot is closed by try-with-resources before the block list is opened, so the later
		// checks do not rely on it staying open.
		try (OnlineHost.Bot seated = new OnlineHost.Bot(bob)) {
			SocialHost.followFriend(host, seated, 5);
			OnlineGameActivity game = AppHost.follow(host);

			// suid is bob's id and duid is mine, so the line arrives as bob's; waitFor then polls
			// for up to 5000 ms until it lands in chatMessages.
			seated.send(110, "{\"suid\":" + bob.id + ",\"duid\":" + me.id + ",\"nick\":\"b\",\"avatar\":\"\",\"msg\":\"别投我\"}");
			assertTrue(AppHost.waitFor(() -> game.chatMessages.size() > 0, 5000));
			ListView chat = chatList(game.getWindow().getDecorView());
			// Index size - 1 targets the line just received; the listener is called directly, so a
			// null view is passed.
			chat.getOnItemLongClickListener().onItemLongClick(chat, null, game.chatMessages.size() - 1, 0);
			choose(R.id.as_button1);
		}
		assertTrue(nicks(openBlackList(host)).contains(bob.nick));
		// A new SocialHost.start stands for a restart, so the nick must still be listed after the
		// screens are rebuilt.
		BlackListManageActivity screen = openBlackList(SocialHost.start());
		assertTrue(nicks(screen).contains(bob.nick));
		assertTrue(BlackList.getInstance().contains(bob.id));
		// bob is the only entry, so row 0 is his; tapping it and then as_button1 removes him.
		tapRow((ListView) screen.findViewById(R.id.list_view), 0);
		choose(R.id.as_button1);
		// nicks gives an empty string only when the adapter has no rows, because each row adds a
		// newline.
		assertEquals("", nicks(screen));
		assertEquals("", nicks(openBlackList(SocialHost.start())));
		assertFalse(BlackList.getInstance().contains(bob.id));
	}

	// The game screen's chat list (the one whose long press opens the chat menu).
	private static ListView chatList(View view) {
		// Matching on the listener type rather than an id picks the chat list out of any other
		// ListView in the tree.
		if (view instanceof ListView && ((ListView) view).getOnItemLongClickListener() instanceof ChatItemLongClickListener) {
			return (ListView) view;
		}
		// Depth-first search over the children; for a view that is not a ViewGroup the loop stops
		// at once and the method yields null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = chatList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static BlackListManageActivity openBlackList(TopTabControl host) throws Exception {
		host.findViewById(R.id.tabbuttondiscover).performClick();
		// The Discover tab is clicked first so that shownTab returns the DiscoverActivity whose
		// handler opens the block list.
		OnlineHost.<DiscoverActivity>shownTab(host).onManageBlacklist(null);
		return AppHost.follow(host);
	}

	// The nicks the block list shows, one a line.
	private static String nicks(BlackListManageActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		StringBuilder nicks = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row adds its cell_nick text plus a newline, so one row gives that nick followed
			// by a single newline.
			nicks.append(text(row(list, i), R.id.cell_nick)).append('\n');
		}
		return nicks.toString();
	}
}
