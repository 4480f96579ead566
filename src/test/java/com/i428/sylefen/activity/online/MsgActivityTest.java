package com.i428.sylefen.activity.online;

import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

	/** Sends a private message from the player's own app to the given uid. */
	static void write(User from, int to, String msg) throws Exception {
		try (OnlineHost.Bot bot = new OnlineHost.Bot(from)) {
			bot.send(110, "{\"suid\":" + from.id + ",\"duid\":" + to + ",\"nick\":\"x\",\"avatar\":\"\",\"msg\":\"" + msg + "\"}");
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
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
		assertEquals("晚上一起玩吗", text(row(list, 0), R.id.cell_msg));
		assertEquals("刚刚", text(row(list, 0), R.id.cell_time));

		tapRow(list, 0);
		ChatActivity chat = AppHost.follow(host);
		assertEquals(bob.id, chat.currentUser.getDeskId());
		ListView lines = (ListView) chat.findViewById(R.id.list_view);
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("晚上一起玩吗", text(row(lines, 0), R.id.cell_msg));

		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		choose(R.id.as_button1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("你好", text(row(list, 0), R.id.cell_msg));
		assertNull(SpyDatabase.getInstance().listMessages(bob.id, 0));
		assertEquals(1, SpyDatabase.getInstance().listMessageCollects().size());
	}
}
