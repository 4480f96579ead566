/*
 * Two conversation tests driven through the friend and message tabs. The first opens a chat with
 * bob from the friend list, sends a text line and a gift, and receives a reply. It checks the
 * payloads the bot receives, the account's gifts and gold, and the chat list rows. The second has
 * two bots each send a friend request, accepts one and refuses the other through answer, and then
 * checks each bot's reply and the friend list it sees.
 */
package com.i428.sylefen.activity.online;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.i428.sylefen.activity.online.SocialHost.choose;
import static com.i428.sylefen.activity.online.SocialHost.row;
import static com.i428.sylefen.activity.online.SocialHost.tapRow;
import static com.i428.sylefen.activity.online.SocialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Test
	public void textAndFlowerGoOutAndAMessageArrivesWhileOpen() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob");
		SocialHost.befriend(bob, me);
		try (OnlineHost.Bot friend = new OnlineHost.Bot(bob)) {
			FriendActivity friends = SocialHost.tab(host, R.id.tabbuttonfreind, FriendActivity.class);
			ListView list = (ListView) friends.findViewById(R.id.list_view);
			// onDownFriend reloads the friend list; waiting for exactly one row matches bob as the
			// only friend.
			friends.onDownFriend(null);
			assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
			tapRow(list, 0);
			// The third button of the row's menu is the one that leads to the chat screen followed
			// next.
			choose(R.id.as_button3);
			ChatActivity chat = AppHost.follow(host);
			ListView lines = (ListView) chat.findViewById(R.id.list_view);

			((EditText) chat.findViewById(R.id.chat_input)).setText("今晚开一局");
			chat.onSendMessage(null);
			// friend.next(110) returns the JSON the bot receives under code 110, whose msg must
			// equal the typed text.
			assertEquals("今晚开一局", new JSONObject(friend.next(110)).getString("msg"));
			// The sent line must also reach the local database as bob's conversation, so the test
			// waits until listMessages returns something.
			assertTrue(AppHost.waitFor(() -> SpyDatabase.getInstance().listMessages(bob.id, 30) != null, 5000));

			chat.onButtonGiftClicked(null);
			GridView gifts = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gs_gift);
			// Picks gift index 0 through the grid, then confirms with button_ok.
			gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
			choose(R.id.button_ok);
			assertEquals(0, new JSONObject(friend.next(113)).getInt("gid"));
			// bob's gifts[0] counts the one gift received, and my gold must read 90 after paying
			// for it.
			assertEquals(1, bob.gifts[0]);
			assertEquals(90, me.gold);

			friend.send(110, "{\"suid\":" + bob.id + ",\"duid\":" + me.id + ",\"nick\":\"b\",\"avatar\":\"\",\"msg\":\"好呀\"}");
			// Three rows are expected: the sent text, the gift line and the reply. Row 2 is the
			// reply and row 1 is the gift line, formatted with an empty argument.
			assertTrue(AppHost.waitFor(() -> lines.getAdapter().getCount() == 3, 5000));
			assertEquals("好呀", text(row(lines, 2), R.id.cell_msg));
			assertEquals(chat.getString(R.string.friend_gift_msg, ""), text(row(lines, 1), R.id.cell_msg));
		}
	}

	@Test
	public void friendRequestsInTheInboxAreAcceptedAndRefused() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann"), bob = OnlineHost.account("bob"), carl = OnlineHost.account("carl");
		try (OnlineHost.Bot asker = new OnlineHost.Bot(bob); OnlineHost.Bot other = new OnlineHost.Bot(carl)) {
			for (OnlineHost.Bot bot : new OnlineHost.Bot[] { asker, other }) {
				// Each request carries my uid and a message built from the sender's nick.
				bot.send(100, "{\"uid\":" + me.id + ",\"msg\":\"我是" + bot.user.nick + "\"}");
				bot.send(107, null);
				bot.next(108); // a round trip: the request before it is handled, in this order
			}
			MsgActivity inbox = SocialHost.tab(host, R.id.tabbuttonmsg, MsgActivity.class);
			ListView list = (ListView) inbox.findViewById(R.id.list_view);
			// Two rows in the inbox, one per request.
			assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
			// Row 0 is accepted and row 1 refused, so asker's reply must contain 接受 and other's
			// must contain 拒绝.
			answer(host, list, 0, R.id.button_ok);
			assertTrue(new JSONObject(asker.next(115)).getString("msg").contains("接受"));
			answer(host, list, 1, R.id.button_cancel);
			assertTrue(new JSONObject(other.next(115)).getString("msg").contains("拒绝"));

			asker.send(107, null);
			// After acceptance, asker's 108 reply lists me as its first entry, while other,
			// refused, gets an empty array.
			assertEquals(me.id, new JSONArray(asker.next(108)).getJSONObject(0).getInt("uid"));
			other.send(107, null);
			assertEquals("[]", other.next(108));
		}
	}

	// Opens the conversation at this inbox row and answers the request it holds.
	private static void answer(TopTabControl host, ListView inbox, int i, int button) throws Exception {
		tapRow(inbox, i);
		ChatActivity chat = AppHost.follow(host);
		ListView lines = (ListView) chat.findViewById(R.id.list_view);
		// The first tap on the request line brings up its choice. After choosing, a second tap
		// must only toast dealed_message, which shows the request now counts as handled.
		tapRow(lines, 0);
		choose(button);
		tapRow(lines, 0);
		assertEquals(chat.getString(R.string.dealed_message), ShadowToast.getTextOfLatestToast());
	}
}
