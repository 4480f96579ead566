package com.i428.sylefen.activity.online;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.model.ChatMessage;
import com.i428.sylefen.model.ListEntry;
import com.i428.sylefen.server.Desk;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static com.i428.sylefen.activity.online.SpyHost.desk;
import static com.i428.sylefen.activity.online.SpyHost.mySeat;
import static com.i428.sylefen.activity.online.SpyHost.round;
import static com.i428.sylefen.activity.online.SpyHost.say;
import static com.i428.sylefen.activity.online.SpyHost.seat;
import static com.i428.sylefen.activity.online.SpyHost.text;
import static com.i428.sylefen.activity.online.SpyHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineGameActivityTest {

	@After
	public void leaveTheDesk() throws InterruptedException {
		if (SpyHost.game != null && !SpyHost.game.isFinishing() && ((OnlineGameActivity) SpyHost.game).gameState == 0) {
			SpyHost.leave();
		}
		SpyHost.game = null;
	}

	private static MotionEvent touch(int action) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0);
	}

	@Test
	public void aRoundFromReadyToResultThenLeaving() throws Exception {
		OnlineGameActivity game = SpyHost.sit(14);
		Desk d = desk();
		int me = mySeat();
		game.findViewById(R.id.olgame_ready).performClick();
		waitFor(() -> game.gameState == 2 && game.seatedPlayers == 4);
		String word = round(d, r -> r.word[me - 1]);
		assertEquals(String.format(game.getString(R.string.game_identity_word), word == null ? "  " : word), text(game, R.id.olgame_identity));
		SpyHost.playRound(game, d, SpyHost.against(d));
		waitFor(() -> game.resultDialog != null && game.resultDialog.isShowing());
		assertEquals(0, game.gameState);
		assertTrue(SpyHost.readyShown(game));
		SpyHost.leave();
		assertNull(desk());
		waitFor(() -> d.players().isEmpty());
	}

	@Test
	public void voiceIsRecordedSentAndAReceivedOnePlays() throws Exception {
		try (OnlineHost.Bot bob = HallHost.bot(1, 15)) {
			OnlineGameActivity game = SpyHost.sit(15);
			Desk d = desk();
			int me = mySeat(), his = AppHost.server.world.online(bob.user.id).seat;
			bob.send(49, null);
			game.findViewById(R.id.olgame_ready).performClick();
			Set<Integer> spoke = new HashSet<>();
			while (spoke.size() < 2) {
				int[] speaker = new int[1];
				waitFor(() -> !spoke.contains(speaker[0] = round(d, r -> r.speaker))
						&& (speaker[0] == his || speaker[0] == me && text(game, R.id.olgame_status).startsWith("请你发言")));
				spoke.add(speaker[0]);
				if (speaker[0] == his) {
					bob.send(43, (char) his + "\u0003#!AMR\nbob");
					continue;
				}
				game.findViewById(R.id.olgame_chat_mode).performClick();
				View hold = game.findViewById(R.id.olgame_chat_voice);
				assertEquals(View.VISIBLE, hold.getVisibility());
				hold.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
				try (FileOutputStream mic = new FileOutputStream((String) ReflectionHelpers.getField(game, "recordPath"))) {
					mic.write("#!AMR\nann".getBytes(StandardCharsets.US_ASCII));
				}
				waitFor(() -> Float.parseFloat(text(game, R.id.voice_notice_time)) > 1.25f);
				hold.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
				assertTrue(bob.next(43).endsWith("#!AMR\nann"));
			}
			waitFor(() -> game.logMessages.stream().anyMatch(m -> ((ChatMessage) m).kind == 2 && ((ChatMessage) m).seat == his));
			int row = 0;
			while (((ChatMessage) game.logMessages.get(row)).kind != 2 || ((ChatMessage) game.logMessages.get(row)).seat != his) {
				row++;
			}
			ListView log = (ListView) game.findViewById(R.id.olgame_syslist);
			log.performItemClick(log.getAdapter().getView(row, null, log), row, row);
			MediaPlayer player = ReflectionHelpers.getField(SoundManager.getInstance(), "filePlayer");
			assertEquals(DataSource.toDataSource(((ChatMessage) game.logMessages.get(row)).detail), shadowOf(player).getDataSource());
			assertTrue(player.isPlaying());
		}
	}

	@Test
	public void closingTheScreenWhileRecordingReleasesTheRecorder() throws Exception {
		MediaRecorder mic = SpyHost.holdRecord(SpyHost.sit(20));
		AppHost.prepare(); // the screens close, as at the start of a test
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
	}

	@Test
	public void deskChatWhisperReplyAndWorldMessageAreEachSentOnceAndABlockedPlayerIsHidden() throws Exception {
		try (OnlineHost.Bot bob = HallHost.bot(1, 16)) {
			OnlineGameActivity game = SpyHost.sit(16);
			int his = AppHost.server.world.online(bob.user.id).seat;
			bob.send(110, new JSONObject().put("suid", bob.user.id).put("duid", HallHost.me.id).put("nick", bob.user.nick).put("avatar", "")
					.put("msg", "悄悄话").toString());
			waitFor(() -> game.chatMessages.size() == 1);
			say(game, "@r 收到");
			say(game, "@@ 大家好");
			say(game, "一起玩吧");
			assertEquals("收到", new JSONObject(bob.next(110)).getString("msg"));
			assertEquals("大家好", new JSONObject(bob.next(140)).getString("msg"));
			assertEquals("一起玩吧", new JSONObject(bob.next(52)).getString("msg"));
			assertEquals(4, game.chatMessages.size());
			bob.send(52, "{\"sn\":" + his + ",\"msg\":\"第一句\"}");
			waitFor(() -> game.chatMessages.size() == 5);
			ListView chat = (ListView) game.findViewById(R.id.olgame_chatlist);
			chat.getOnItemLongClickListener().onItemLongClick(chat, null, 4, 4);
			ShadowDialog.getLatestDialog().findViewById(R.id.as_button1).performClick();
			bob.send(52, "{\"sn\":" + his + ",\"msg\":\"第二句\"}");
			bob.send(80, "{\"suid\":" + bob.user.id + ",\"duid\":" + HallHost.me.id + ",\"gid\":0,\"msg\":\"\"}");
			waitFor(() -> ((ListEntry) game.chatMessages.get(game.chatMessages.size() - 1)).type == 2);
			assertEquals(6, game.chatMessages.size());
		}
	}

	@Test
	public void aSeatShowsThePlayerAndTakesAFriendRequest() throws Exception {
		try (OnlineHost.Bot bob = HallHost.bot(1, 17)) {
			OnlineGameActivity game = SpyHost.sit(17);
			seat(game, AppHost.server.world.online(bob.user.id).seat).performClick();
			assertTrue(game.playerInfoDialog.isShowing());
			assertEquals(bob.user.nick, ((TextView) game.playerInfoDialog.findViewById(R.id.text_nick)).getText().toString());
			game.playerInfoDialog.findViewById(R.id.profile_button1).performClick();
			Dialog request = ShadowDialog.getLatestDialog();
			((EditText) request.findViewById(R.id.gs_msg)).setText("交个朋友");
			request.findViewById(R.id.button_ok).performClick();
			JSONObject asked = new JSONObject(bob.next(114));
			assertEquals(HallHost.me.id, asked.getInt("oid"));
			assertEquals("交个朋友", asked.getString("msg"));
		}
	}

	private static void gift(OnlineGameActivity game, int seat, int gid) {
		seat(game, seat).performClick();
		game.playerInfoDialog.findViewById(R.id.profile_button2).performClick();
		GridView gifts = (GridView) game.giftDialog.findViewById(R.id.gs_gift);
		gifts.performItemClick(gifts.getAdapter().getView(gid, null, gifts), gid, gid);
		game.giftDialog.findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void aGiftCostsGoldAndIsRefusedWithoutEnough() throws Exception {
		try (OnlineHost.Bot bob = HallHost.bot(1, 18)) {
			OnlineGameActivity game = SpyHost.sit(18);
			int his = AppHost.server.world.online(bob.user.id).seat;
			gift(game, his, 39);
			assertEquals(game.getString(R.string.gift_sel_error2), ShadowToast.getTextOfLatestToast());
			gift(game, his, 1);
			assertEquals(1, new JSONObject(bob.next(80)).getInt("gid"));
			waitFor(() -> game.self.gold == 85);
			assertEquals(85, HallHost.me.gold);
			assertEquals(1, bob.user.gifts[1]);
			HallHost.me.gold = 5;
			gift(game, his, 0);
			waitFor(() -> "金币不足，送不了这个礼物".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(85, game.self.gold);
		}
	}

	@Test
	public void aKickVoteIsStartedFromASeatAndAnsweredInADialog() throws Exception {
		try (OnlineHost.Bot a = HallHost.bot(1, 19); OnlineHost.Bot b = HallHost.bot(1, 19); OnlineHost.Bot c = HallHost.bot(1, 19)) {
			OnlineGameActivity game = SpyHost.sit(19);
			seat(game, 3).performClick();
			game.playerInfoDialog.findViewById(R.id.profile_button3).performClick();
			assertEquals("{\"dsn\":3,\"ssn\":4}", a.next(55));
			a.send(57, "1");
			b.next(55);
			b.send(57, "0");
			assertEquals(0, new JSONObject(c.next(4)).getInt("desk"));
			waitFor(() -> game.seats[2] == null);
			a.send(55, "2");
			waitFor(() -> ShadowDialog.getLatestDialog() != game.playerInfoDialog && ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
			assertEquals(0, new JSONObject(b.next(4)).getInt("desk"));
			waitFor(() -> game.seats[1] == null && game.seatedPlayers == 2);
		}
	}
}
