/*
 * Tests of the messages tab and the chat screen. write sends a private message from the sender's
 * own Bot, so the message is on the server before the tab connects. The tests open the inbox,
 * check row text, open a conversation and delete one by long press. They also check that a reused
 * row view drops an avatar picture its new message doesn't have.
 */
package com.i428.sylefen.activity.online;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.i428.sylefen.activity.online.SocialHost.choose;
import static com.i428.sylefen.activity.online.SocialHost.row;
import static com.i428.sylefen.activity.online.SocialHost.tapRow;
import static com.i428.sylefen.activity.online.SocialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

	/** Sends a private message from the player's own app to the given uid. */
	static void write(User from, int to, String msg) throws Exception {
		// The bot closes when the block ends, so the sender is offline again once write returns.
		try (OnlineHost.Bot bot = new OnlineHost.Bot(from)) {
			bot.send(110, "{\"suid\":" + from.id + ",\"duid\":" + to + ",\"nick\":\"x\",\"avatar\":\"\",\"msg\":\"" + msg + "\"}");
			// write returns only after the bot has read a 119.
			bot.next(119);
		}
	}

	@Test
	public void inboxShowsRelativeTimesOpensAndDeletesConversations() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob"), carl = OnlineHost.account("carl");
		write(bob, me.id, "晚上一起玩吗");
		write(carl, me.id, "你好");
		MsgActivity inbox = SocialHost.tab(host, R.id.tabbuttonmsg, MsgActivity.class);
		ListView list = (ListView) inbox.findViewById(R.id.list_view);
		// Two senders give two conversation rows. bob's row, written first, is expected at row 0
		// with the relative time 刚刚, since it was just sent.
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
		assertEquals("晚上一起玩吗", text(row(list, 0), R.id.cell_msg));
		assertEquals("刚刚", text(row(list, 0), R.id.cell_time));

		tapRow(list, 0);
		// Tapping the row starts the chat screen from the host. Its currentUser must be bob, and
		// its list must hold his single line.
		ChatActivity chat = AppHost.follow(host);
		assertEquals(bob.id, chat.currentUser.getUid());
		ListView lines = (ListView) chat.findViewById(R.id.list_view);
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("晚上一起玩吗", text(row(lines, 0), R.id.cell_msg));

		// The long-click listener is called directly. Option as_button1 deletes bob's
		// conversation, which must leave carl's row, remove bob's stored messages and leave one
		// collect row.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		choose(R.id.as_button1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("你好", text(row(list, 0), R.id.cell_msg));
		assertNull(SpyDatabase.getInstance().listMessages(bob.id, 0));
		assertEquals(1, SpyDatabase.getInstance().listMessageCollects().size());
	}

	@Test
	public void aRowReusedForAMessageWithoutAvatarDropsThePreviousOne() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob"), carl = OnlineHost.account("carl");
		// The test server serves the picture under files/, and bob's avatar URL points at it; carl
		// has no avatar.
		AppHost.server.world.files.put(bob.username + ".png", Files.readAllBytes(Paths.get("src/test/resources/com/sylefen/activity/picked_avatar.png")));
		bob.avatar = AppHost.server.baseUrl() + "files/" + bob.username + ".png";
		SocialHost.befriend(bob, me);
		write(bob, me.id, "在吗");
		write(carl, me.id, "你好");
		// Downloading the friend list first stores bob and his avatar locally before the inbox
		// opens.
		SocialHost.tab(host, R.id.tabbuttonfreind, FriendActivity.class).onDownFriend(null);
		assertTrue(AppHost.waitFor(() -> SpyDatabase.getInstance().listFriends() != null, 5000));
		ListView list = (ListView) SocialHost.tab(host, R.id.tabbuttonmsg, MsgActivity.class).findViewById(R.id.list_view);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
		View view = row(list, 0);
		ImageView avatar = (ImageView) view.findViewById(R.id.cell_avatar);
		// A bitmap width of 37 is taken as the sign that row 0 shows the downloaded avatar.
		assertTrue(AppHost.waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 37, 5000));
		// Row 0's view is passed as convertView for row 1, carl's row with no avatar. The old
		// bitmap must be replaced, so the width must no longer be 37.
		list.getAdapter().getView(1, view, list);
		assertNotEquals(37, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}
}
