package com.i428.sylefen.activity.online;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.server.Desk;
import com.i428.sylefen.view.online.DayWelcomeDialog;
import com.i428.sylefen.view.online.PasswordDialog;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VIPDeskActivityTest {

	/**
	 * The VIP room's index, used both to enter it from the hall and to connect bots to it.
	 */
	static final int VIP_ROOM = 4;

	/** The VIP desk the player owns on the server. */
	private static Desk owned(int uid) {
		// Compares the owner as a boxed Integer, so the stored owner must be an Integer to match.
		// Returns null when the player owns no desk in the room.
		for (Desk desk : AppHost.server.world.room(VIP_ROOM).desks.values()) {
			if (Integer.valueOf(uid).equals(desk.state.get("owner"))) {
				return desk;
			}
		}
		return null;
	}

	/** A player who created a VIP desk with the given welcome text from his own app. */
	private static OnlineHost.Bot owner(String wel) throws Exception {
		OnlineHost.Bot bot = HallHost.bot(VIP_ROOM, 0);
		// Request 152 creates a three-day desk with the given welcome text, which is quoted so
		// quotes inside it stay valid JSON. Reply 153 must have res 1.
		bot.send(152, "{\"day\":3,\"wel\":" + JSONObject.quote(wel) + "}");
		assertEquals(1, new JSONObject(bot.next(153)).getInt("res"));
		return bot;
	}

	/** The grid position of the desk, once its details (owner's nick) are shown. */
	private static int shown(VIPDeskActivity desks, Desk desk, String nick) throws InterruptedException {
		GridView grid = (GridView) desks.findViewById(R.id.desk_grid);
		// A one-element array carries the found position out of the lambda.
		int[] at = { -1 };
		assertTrue(AppHost.waitFor(() -> {
			for (int i = 0; i < grid.getCount(); i++) {
				View cell = HallHost.row(grid, i);
				// Matches the owner's nick as well as the desk number, so the wait lasts until the
				// fetched details have been filled in, not just until the cell appears.
				if (HallHost.text(cell, R.id.desk_sn).equals(String.valueOf(desk.id)) && HallHost.text(cell, R.id.desk_ownernick).equals(nick)) {
					at[0] = i;
					return true;
				}
			}
			return false;
		}, 5000));
		return at[0];
	}

	private static void enterPassword(String pass) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_passworsd_1)).setText(pass);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void detailsAreFetchedForTheShownDesks() throws Exception {
		try (OnlineHost.Bot bob = owner("来玩吧")) {
			VIPDeskActivity desks = HallHost.enter(HallHost.hall(false), VIP_ROOM);
			View cell = HallHost.row((GridView) desks.findViewById(R.id.desk_grid), shown(desks, owned(bob.user.id), bob.user.nick));
			assertEquals("0/6", HallHost.text(cell, R.id.desk_pnum));
			assertEquals(View.INVISIBLE, cell.findViewById(R.id.icon_is_needpass).getVisibility());
		}
	}

	@Test
	public void aLockedDeskAsksForThePasswordAndRefusesAWrongOne() throws Exception {
		try (OnlineHost.Bot bob = owner("有密码")) {
			Desk desk = owned(bob.user.id);
			// The password is set on the server before the list opens, so the list fetches the
			// desk as locked.
			desk.state.put("pass", "1234");
			VIPDeskActivity desks = HallHost.enter(HallHost.hall(false), VIP_ROOM);
			HallHost.tap((GridView) desks.findViewById(R.id.desk_grid), shown(desks, desk, bob.user.nick));
			Dialog asked = ShadowDialog.getLatestDialog();
			assertTrue(asked instanceof PasswordDialog);
			enterPassword("9999");
			assertTrue(AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
			// A wrong password brings up a new password dialog, not the same one again.
			assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
			assertNotSame(asked, ShadowDialog.getLatestDialog());
			enterPassword("1234");
			HallHost.startsGame(desks, VIPOnlineGameActivity.class);
			// The client keeps the joined desk's id and the desk list's own entry object for it.
			assertEquals(desk.id, GameClient.getInstance().extraData.getInt("did"));
			assertSame(desks.roomData.findSeatById(desk.id), GameClient.getInstance().roomInfo);
		}
	}

	@Test
	public void createADeskWithDaysAndWelcomeOnlyWhenOwningNone() throws Exception {
		VIPDeskActivity desks = HallHost.enter(HallHost.hall(false), VIP_ROOM);
		desks.findViewById(R.id.button_CreatVipRoom).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DayWelcomeDialog);
		((EditText) dialog.findViewById(R.id.input_roomdays)).setText("7");
		((EditText) dialog.findViewById(R.id.input_welcome)).setText("今晚\"不醉\"不归");
		dialog.findViewById(R.id.button_ok).performClick();
		assertTrue(AppHost.waitFor(() -> desks.getString(R.string.vip_desk_create_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
		Desk mine = owned(HallHost.me.id);
		assertEquals("今晚\"不醉\"不归", mine.state.get("wel"));
		// Adds 60000 ms so that the seconds already gone since creation do not round the count
		// down. Until = now + 7 days − 3 s gives (604800000 − 3000 + 60000) / 86400000 = 7.
		long days = ((Long) mine.state.get("until") - System.currentTimeMillis() + 60000) / 86400000L;
		assertEquals(7, days);
		assertTrue(AppHost.waitFor(() -> desks.roomData.mySeat != null, 5000));
		// Once created, the user's own desk is listed first.
		assertEquals(mine.id, desks.roomData.getSeatAt(0).id);
		// A second create attempt only shows a toast and opens no new dialog.
		desks.findViewById(R.id.button_CreatVipRoom).performClick();
		assertEquals(desks.getString(R.string.already_have_vip_room), ShadowToast.getTextOfLatestToast());
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
