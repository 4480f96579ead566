/*
 * Idiom-game tests that seat the logged-in user at a free desk in the first room their credit
 * allows, then drive the game screen. sit fills me, room, deskId and game, which ready, send,
 * logRow and joiner all read, so each test calls sit first. The tests cover the ready countdown,
 * the first idiom and a right answer, and giving up. They also cover chat routing by the @r and @@
 * prefixes, and the seat menu's friend request and kick vote, using bots signed in as other users.
 */
package com.i428.sylefen.activity.online;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.server.IdiomRounds;
import com.i428.sylefen.server.Room;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;

import java.util.stream.IntStream;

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
public class ChengYuGameActivityTest {

	private User me;
	private Room room;
	private int deskId;
	private ChengYuGameActivity game;

	/** Opens the idiom hall with a saved login, its first open room and a free desk; the game screen shows me with stand-in players. */
	private void sit() throws Exception {
		RoomActivity rooms = HallHost.hall(true);
		me = HallHost.me;
		int i = 0;
		// Skips each room whose credit is at or above mine, so at least one room must ask for less
		// or the index runs past the list.
		while (((GameRoom) rooms.rooms.get(i)).credit >= me.credit) {
			i++;
		}
		// The server-side Room with the same id is kept so the tests can read its desks, readytime
		// and rounds.
		room = AppHost.server.world.room(((GameRoom) rooms.rooms.get(i)).roomId);
		tapRow((ListView) rooms.findViewById(R.id.sv_list), i);
		DeskActivity desks = HallHost.next(rooms);
		deskId = 1;
		// Desk numbers start at 1; the first desk with no players is chosen.
		while (!room.desk(deskId).players().isEmpty()) {
			deskId++;
		}
		GridView grid = (GridView) desks.findViewById(R.id.desk_grid);
		// Grid positions are zero-based, so desk n sits at position n - 1.
		grid.performItemClick(grid.getAdapter().getView(deskId - 1, null, grid), deskId - 1, 0);
		game = HallHost.next(desks);
		assertTrue(AppHost.waitFor(() -> game.seatedCount == 4, 5000));
	}

	private void ready() throws Exception {
		game.findViewById(R.id.olgame_ready).performClick();
		// Waits until speaking is set, the state the later answer and give-up steps rely on.
		assertTrue(AppHost.waitFor(() -> game.speaking, 5000));
	}

	private void send(String text) {
		((EditText) game.findViewById(R.id.olgame_chat_input)).setText(text);
		// The same send button carries answers, desk chat, @r replies and @@ world messages,
		// depending on the text.
		game.findViewById(R.id.olgame_chat_send).performClick();
	}

	private String logRow(int i, int id) {
		// Reads the view with this id from row i of the system log list.
		return text(row((ListView) game.findViewById(R.id.olgame_syslist), i), id);
	}

	/** Another user's app, seated at my desk. */
	private OnlineHost.Bot joiner() throws Exception {
		OnlineHost.Bot bob = new OnlineHost.Bot(OnlineHost.account("bob"));
		// bob enters my room with code 13 and my desk with code 31, each awaited on its reply
		// code, before the screen must show five seated.
		bob.send(13, "{\"roomid\":" + room.id + "}");
		bob.next(14);
		bob.send(31, "{\"deskid\":" + deskId + "}");
		bob.next(32);
		assertTrue(AppHost.waitFor(() -> game.seatedCount == 5, 5000));
		return bob;
	}

	@Test
	public void sitGetReadySeeTheFirstIdiomAndAnswer() throws Exception {
		sit();
		TextView readyHint = (TextView) game.findViewById(R.id.olgame_ready);
		// The ready button shows game_ready with a count below readytime; any value from 0 to
		// readytime - 1 passes, since the count keeps changing while the test waits.
		assertTrue(AppHost.waitFor(() -> IntStream.range(0, room.readytime).anyMatch(n -> readyHint.getText().toString().equals(game.getString(R.string.game_ready, n))), 3000));
		ready();
		// The server's current round for the desk gives the first word and the words already used.
		IdiomRounds.Round round = IdiomRounds.round(room.desk(deskId));
		assertTrue(logRow(0, R.id.system_info).contains(round.word));

		send("你好你好");
		// A word outside the dictionary is refused with a toast, after which the test still sends
		// the right answer.
		assertTrue(AppHost.waitFor(() -> "「你好你好」不是成语词典里的成语".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// right comes from the server helper for this word and used list, and it must then appear
		// as log row 1.
		String right = IdiomRounds.answer(round.word, round.used);
		send(right);
		ListView log = (ListView) game.findViewById(R.id.olgame_syslist);
		// The turn must end and the log must hold at least two rows before row 1 is read.
		assertTrue(AppHost.waitFor(() -> !game.speaking && log.getAdapter().getCount() >= 2, 5000));
		assertEquals(right, logRow(1, R.id.system_string));
	}

	@Test
	public void givingUpEndsTheRound() throws Exception {
		sit();
		ready();
		// An empty send counts as giving up. Log row 1 must name seat 1, row 2 must show game
		// over, the status must return to waiting, and chengyuF on my account must become 1.
		send("");
		assertTrue(AppHost.waitFor(() -> game.playerListDialog != null && game.playerListDialog.isShowing(), 5000));
		assertEquals("1号放弃了", logRow(1, R.id.system_string));
		assertEquals(game.getString(R.string.chengyu_game_over), logRow(2, R.id.system_info));
		assertEquals(game.getString(R.string.game_wait), ((TextView) game.findViewById(R.id.olgame_status)).getText().toString());
		assertEquals(1, me.chengyuF);
	}

	@Test
	public void deskChatWhisperReplyAndWorldMessageAreEachSentOnce() throws Exception {
		sit();
		try (OnlineHost.Bot bob = joiner()) {
			// bob whispers to me first so that the @r reply has someone to go to.
			bob.send(110, "{\"suid\":" + bob.user.id + ",\"duid\":" + me.id + ",\"nick\":\"bob\",\"avatar\":\"\",\"msg\":\"在吗\"}");
			ListView chat = (ListView) game.findViewById(R.id.olgame_chatlist);
			assertTrue(AppHost.waitFor(() -> chat.getAdapter().getCount() == 1, 5000));
			// @r goes out as 110, @@ as 140 and plain text as 52, each exactly once; the chat list
			// then holds four rows, the whisper and my three lines.
			send("@r 在的");
			assertEquals("在的", new JSONObject(bob.next(110)).getString("msg"));
			send("@@ 大家好");
			assertEquals("大家好", new JSONObject(bob.next(140)).getString("msg"));
			send("开始吧");
			assertEquals("开始吧", new JSONObject(bob.next(52)).getString("msg"));
			assertEquals(4, chat.getAdapter().getCount());
		}
	}

	@Test
	public void aSeatsMenuAsksTheTappedPlayerAndStartsAKickVote() throws Exception {
		sit();
		try (OnlineHost.Bot bob = joiner()) {
			((ViewGroup) game.findViewById(R.id.olgame_userlist)).getChildAt(AppHost.server.world.online(bob.user.id).seat - 1).performClick();
			choose(R.id.profile_button1);
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gs_msg)).setText("交个朋友");
			choose(R.id.button_ok);
			// bob's 114 payload carries oid, my id, as the one asking.
			assertEquals(me.id, new JSONObject(bob.next(114)).getInt("oid"));
			// bob proposes seat 3; the dialog title must name seat 3 before OK is pressed.
			bob.send(55, "3");
			assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && game.getString(R.string.game_kick_req_title, 3).equals(SocialHost.dialogText(R.id.al_title)), 5000));
			choose(R.id.button_ok);
			// seats is zero-based, so seats[2] is seat 3.
			assertTrue(AppHost.waitFor(() -> game.seats[2] == null && "3号玩家被请出了房间".equals(ShadowToast.getTextOfLatestToast()), 5000));

			((ViewGroup) game.findViewById(R.id.olgame_userlist)).getChildAt(1).performClick();
			// Child 1 is seat 2, so the vote started with profile_button3 reaches bob with dsn 2.
			choose(R.id.profile_button3);
			assertEquals(2, new JSONObject(bob.next(55)).getInt("dsn"));
			// bob answers 0, and seat 2 must still become empty.
			bob.send(57, "0");
			assertTrue(AppHost.waitFor(() -> game.seats[1] == null, 5000));
		}
	}
}
