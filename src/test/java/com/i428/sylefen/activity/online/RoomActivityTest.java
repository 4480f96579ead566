/*
 * Hall and room tests run against the in-process server. shown reads the room names the hall list
 * displays, and rooms reads the server's rooms of one type, so the two lists can be compared in
 * order. The tests cover the two halls opened from a saved login, the refusal toasts for rooms
 * whose credit or gold limit the user misses, and entering room 1 to see its desks.
 */
package com.i428.sylefen.activity.online;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.server.Room;
import com.sylefen.activity.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

	private static List<String> shown(RoomActivity hall) {
		ListView list = (ListView) hall.findViewById(R.id.sv_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(HallHost.text(HallHost.row(list, i), R.id.room_name));
		}
		return names;
	}

	/**
	 * The first test pairs type 0 with the online-game hall and type 1 with the idiom hall.
	 */
	private static List<String> rooms(int type) {
		List<String> names = new ArrayList<>();
		for (Room room : AppHost.server.world.rooms) {
			if (room.type == type) {
				names.add(room.name);
			}
		}
		return names;
	}

	@Test
	public void aSavedLoginOpensEachHallWithItsOwnRooms() throws Exception {
		RoomActivity spy = HallHost.hall(false);
		// With at least two rooms, the list comparison also checks their order.
		assertTrue(rooms(0).size() > 1);
		assertEquals(rooms(0), shown(spy));
		// Going back finishes the hall. The idiom hall is then opened from the same main page,
		// which HallHost keeps.
		spy.onActionBack(null);
		assertTrue(spy.isFinishing());
		AppHost.tap(HallHost.main, R.string.info_chengyu);
		RoomActivity idiom = HallHost.next(HallHost.host);
		assertEquals(rooms(1), shown(idiom));
	}

	@Test
	public void aRoomWhoseCreditOrGoldLimitTheUserMissesIsRefused() throws Exception {
		RoomActivity hall = HallHost.hall(false);
		ListView list = (ListView) hall.findViewById(R.id.sv_list);
		int credit = 0, gold = 0;
		for (int i = 0; i < list.getCount(); i++) {
			Room room = AppHost.server.world.room((int) list.getAdapter().getItemId(i));
			// A room is refused when the user's value is at or below its limit. Credit is checked
			// first, so a room the user misses on both shows the credit message with room.credit.
			boolean lacksCredit = HallHost.me.credit <= room.credit;
			if (lacksCredit || HallHost.me.gold <= room.gold) {
				HallHost.tap(list, i);
				assertEquals(String.format(hall.getString(lacksCredit ? R.string.room_credit_fail : R.string.room_gold_fail),
						lacksCredit ? room.credit : room.gold), ShadowToast.getTextOfLatestToast());
				credit += lacksCredit ? 1 : 0;
				gold += lacksCredit ? 0 : 1;
			}
		}
		// Each kind of refusal must occur at least once. No screen may start, and the server must
		// not place the user in any room.
		assertTrue(credit > 0 && gold > 0);
		// assertFalse over 300 ms means the wait has to time out.
		assertFalse(AppHost.waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null, 300));
		assertNull(AppHost.server.world.online(HallHost.me.id).room);
	}

	@Test
	public void enteringARoomShowsItsDesks() throws Exception {
		// Room 1 is found by its item id. The desk screen's title, its desk count and the user's
		// room on the server must all match that room.
		DeskActivity desks = HallHost.enter(HallHost.hall(false), 1);
		Room room = AppHost.server.world.room(1);
		assertEquals(room.name, ((TextView) desks.findViewById(R.id.desk_title)).getText().toString());
		assertEquals(room.deskcount, ((GridView) desks.findViewById(R.id.desk_grid)).getCount());
		assertSame(room, AppHost.server.world.online(HallHost.me.id).room);
	}
}
