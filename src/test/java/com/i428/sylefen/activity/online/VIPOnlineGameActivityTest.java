/*
 * Tests the game screen of a VIP desk the user owns. Each test sits down through SpyHost.sitVip.
 * The owner changes the desk's settings and password, ends the punishment that follows a round,
 * and sends the three kinds of chat. Each result is checked both on the screen and in the server's
 * desk state or round. Closing the screen during a recording must release the recorder.
 */
package com.i428.sylefen.activity.online;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.widget.CheckBox;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.ChatMessage;
import com.i428.sylefen.server.Desk;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import static com.i428.sylefen.activity.online.SpyHost.desk;
import static com.i428.sylefen.activity.online.SpyHost.round;
import static com.i428.sylefen.activity.online.SpyHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VIPOnlineGameActivityTest {

	@After
	public void leaveTheDesk() throws InterruptedException {
		// Leaves only from a screen that is still open and waiting (gameStatus 0). A finished
		// screen needs no leaving, and a game in progress is not left. Otherwise a screen left
		// open would keep its ready countdown running.
		if (SpyHost.game != null && !SpyHost.game.isFinishing() && ((VIPOnlineGameActivity) SpyHost.game).gameStatus == 0) {
			SpyHost.leave();
		}
		SpyHost.game = null;
	}

	/** Opens the desk menu and picks an option (0 settings, 1 end the punishment). */
	private static void menu(VIPOnlineGameActivity game, int option) {
		// Passing null opens the owner's menu dialog, whose first and second buttons are the two
		// options.
		game.onVIPRoomSet(null);
		game.roomSetDialog.findViewById(option == 0 ? R.id.as_button1 : R.id.as_button2).performClick();
	}

	@Test
	public void theOwnerSetsTruthOrDareLevelsAndPassword() throws Exception {
		VIPOnlineGameActivity game = SpyHost.sitVip();
		Desk d = desk();
		menu(game, 0);
		Dialog settings = ShadowDialog.getLatestDialog();
		((CheckBox) settings.findViewById(R.id.adventure_select)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.level_crazy)).setChecked(true);
		EditText level = (EditText) settings.findViewById(R.id.input_room_level);
		// An 11-digit level is refused with a toast before anything is sent; the valid level 5 is
		// then entered in the same dialog.
		level.setText("12345678901");
		settings.findViewById(R.id.button_ok).performClick();
		assertEquals(game.getString(R.string.wrong_level), ShadowToast.getTextOfLatestToast());
		level.setText("5");
		((EditText) settings.findViewById(R.id.input_passworsd_1)).setText("1234");
		settings.findViewById(R.id.button_ok).performClick();
		waitFor(() -> "房间设定成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server stores the truth-or-dare choice as tod and the level and password as sent,
		// and the client's room info takes the same tod value.
		assertEquals(15, d.state.get("tod"));
		assertEquals(5, d.state.get("level"));
		assertEquals("1234", d.state.get("pass"));
		assertEquals(15, GameClient.getInstance().roomInfo.getLevel());
		// As after coming back to the desk: it is known to be locked, its password is not; the owner's app asks (C:167).
		GameClient.getInstance().roomInfo.setTitle(null);
		menu(game, 0);
		EditText password = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_passworsd_1);
		// The password field is filled only once the owner's app has fetched the password from the
		// server, so this waits for it.
		waitFor(() -> "1234".equals(password.getText().toString()));
	}

	@Test
	public void aRoundEndsInPunishmentWhichTheOwnerEnds() throws Exception {
		VIPOnlineGameActivity game = SpyHost.sitVip();
		Desk d = desk();
		game.findViewById(R.id.olgame_ready).performClick();
		// Status 2 means the round is under way on the screen.
		waitFor(() -> game.gameStatus == 2);
		SpyHost.playRound(game, d, SpyHost.against(d));
		// Status 4 follows the vote: the desk is in its punishment, as is the server round.
		waitFor(() -> game.gameStatus == 4);
		String punished = game.getString(R.string.vip_tod_start);
		assertTrue(game.logMessages.stream().anyMatch(m -> m.label != null && m.label.startsWith(punished)));
		assertEquals(4, (int) round(d, r -> r.status));
		// Ending the punishment puts the screen and the server round back to 0 and shows the ready
		// countdown again.
		menu(game, 1);
		waitFor(() -> game.gameStatus == 0);
		ChatMessage last = game.logMessages.get(game.logMessages.size() - 1);
		assertEquals(game.getString(R.string.vip_tod_finish), last.label);
		assertTrue(SpyHost.readyShown(game));
		assertEquals(0, (int) round(d, r -> r.status));
	}

	@Test
	public void deskChatWhisperReplyAndWorldMessageAreEachSentOnce() throws Exception {
		VIPOnlineGameActivity game = SpyHost.sitVip();
		try (OnlineHost.Bot bob = HallHost.bot(4, desk().id)) {
			// Request 110 is a whisper from bob to the user; the user's reply goes back under the
			// same number.
			bob.send(110, new JSONObject().put("suid", bob.user.id).put("duid", HallHost.me.id).put("nick", "bob").put("avatar", "").put("msg", "在吗").toString());
			waitFor(() -> game.seatedCount == 2 && game.chatList.stream().anyMatch(e -> "在吗".equals(e.subtitle)));
			int shown = game.chatList.size();
			// "@r " replies to the last whisper, "@@ " sends a world message (140) and plain text
			// goes to the desk chat (52). The prefixes are stripped from what is sent.
			SpyHost.say(game, "@r 在的");
			SpyHost.say(game, "@@ 大家好");
			SpyHost.say(game, "开始吧");
			assertEquals("在的", new JSONObject(bob.next(110)).getString("msg"));
			assertEquals("大家好", new JSONObject(bob.next(140)).getString("msg"));
			assertEquals("开始吧", new JSONObject(bob.next(52)).getString("msg"));
			// Each of the three messages is added to the chat list exactly once.
			assertEquals(shown + 3, game.chatList.size());
		}
	}

	@Test
	public void closingTheScreenWhileRecordingReleasesTheRecorder() throws Exception {
		// The record button is still held when the screen is closed.
		MediaRecorder mic = SpyHost.holdRecord(SpyHost.sitVip());
		AppHost.prepare(); // the screens close, as at the start of a test
		// The recorder must be released, not merely stopped.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
	}
}
