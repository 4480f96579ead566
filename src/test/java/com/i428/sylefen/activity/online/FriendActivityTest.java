/*
 * Robolectric tests of the friends tab: each test starts a fresh app through SocialHost and makes
 * friendships from the players' own connections. It then downloads the friend list and drives rows
 * and dialog options by tapping. A friend counts as online only while his OnlineHost.Bot is open
 * inside a try-with-resources block. Results are checked on the shown rows, on the server's world
 * state and on the local SpyDatabase.
 */
package com.i428.sylefen.activity.online;

import android.widget.EditText;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.i428.sylefen.activity.online.SocialHost.choose;
import static com.i428.sylefen.activity.online.SocialHost.dialogText;
import static com.i428.sylefen.activity.online.SocialHost.row;
import static com.i428.sylefen.activity.online.SocialHost.tapRow;
import static com.i428.sylefen.activity.online.SocialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

	/**
	 * Each test sets host before calling open, which reads it.
	 */
	private TopTabControl host;
	private FriendActivity friends;
	private ListView list;

	/** Opens the friends tab and downloads the list of this many friends. */
	private void open(int count) throws Exception {
		friends = SocialHost.tab(host, R.id.tabbuttonfreind, FriendActivity.class);
		list = (ListView) friends.findViewById(R.id.list_view);
		// onDownFriend(null) requests the list; open then waits up to 5000 ms for exactly count
		// rows and fails the test if they don't arrive.
		friends.onDownFriend(null);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == count, 5000));
	}

	@Test
	public void downloadedFriendsShowWhoIsOnline() throws Exception {
		// Both accounts exist before start, but only bob gets a Bot connection below, so only he
		// should show as online.
		User bob = OnlineHost.account("bob"), carl = OnlineHost.account("carl");
		host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann");
		SocialHost.befriend(bob, me);
		SocialHost.befriend(carl, me);
		try (OnlineHost.Bot online = new OnlineHost.Bot(bob)) {
			open(2);
			// A refresh follows the download, and the wait polls entry 0 of friends.friends until
			// it reports online before the rows are read.
			friends.onRefreshFriend(null);
			assertTrue(AppHost.waitFor(() -> ((UserInfo) friends.friends.get(0)).isOnline(), 5000));
			assertEquals(bob.nick, text(row(list, 0), R.id.cell_nick));
			// The assertions expect bob at row 0, online in the hall, and carl at row 1, offline.
			assertEquals("在线（大厅）", text(row(list, 0), R.id.cell_status));
			assertEquals(carl.nick, text(row(list, 1), R.id.cell_nick));
			assertEquals("离线", text(row(list, 1), R.id.cell_status));
		}
	}

	@Test
	public void profileShowsAndNoteReplacesTheNick() throws Exception {
		host = SocialHost.start();
		User bob = OnlineHost.account("bob");
		SocialHost.befriend(bob, OnlineHost.loggedIn("ann"));
		open(1);
		tapRow(list, 0);
		// Menu option as_button2 opens a profile dialog, and the wait polls that dialog's
		// text_nick until it holds bob's nick.
		choose(R.id.as_button2);
		assertTrue(AppHost.waitFor(() -> bob.nick.equals(dialogText(R.id.text_nick)), 5000));

		tapRow(list, 0);
		// as_button5 opens an input dialog. The note typed there must replace the nick in row 0
		// and be stored as the friend's note in SpyDatabase.
		choose(R.id.as_button5);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.InputView)).setText("老同学");
		choose(R.id.button_ok);
		assertTrue(AppHost.waitFor(() -> "老同学".equals(text(row(list, 0), R.id.cell_nick)), 2000));
		assertEquals("老同学", SpyDatabase.getInstance().getFriend(bob.id).getNote());
	}

	@Test
	public void followingAFriendOpensTheGameAtHisDesk() throws Exception {
		host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob");
		SocialHost.befriend(bob, me);
		try (OnlineHost.Bot seated = new OnlineHost.Bot(bob)) {
			// followFriend seats bob at desk 3 and taps follow. The checks then require the game
			// screen to have started and both players to share one desk on the server.
			SocialHost.followFriend(host, seated, 3);
			assertEquals(OnlineGameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
			assertEquals(AppHost.server.world.online(bob.id).desk, AppHost.server.world.online(me.id).desk);
		}
	}

	@Test
	public void deletingAFriendDropsHisLocalRows() throws Exception {
		host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob");
		// bob's message is written before the friendship, so there is a local conversation for the
		// delete to drop.
		MsgActivityTest.write(bob, me.id, "在吗");
		SocialHost.befriend(bob, me);
		open(1);
		// Opening the messages tab pulls bob's message into SpyDatabase, and the wait confirms it
		// is there before the delete.
		host.findViewById(R.id.tabbuttonmsg).performClick();
		assertTrue(AppHost.waitFor(() -> SpyDatabase.getInstance().listMessages(bob.id, 0) != null, 5000));
		host.findViewById(R.id.tabbuttonfreind).performClick();
		tapRow(list, 0);
		// as_button4 and then OK delete the friend. Afterwards the friend list, the conversation
		// list and bob's messages must all read as null, not as empty lists.
		choose(R.id.as_button4);
		choose(R.id.button_ok);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 0, 5000));
		SpyDatabase db = SpyDatabase.getInstance();
		assertNull(db.listFriends());
		assertNull(db.listMessageCollects());
		assertNull(db.listMessages(bob.id, 0));
	}
}
