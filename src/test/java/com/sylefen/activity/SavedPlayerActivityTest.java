/*
 * Saved-player list reached from offline setup. Three players are added, one with a camera photo,
 * and then removed from setup, while their saved profiles remain for the list. In the list,
 * select-all and unselect-all flip every flag, deleting the player with a photo also removes the
 * photo file, and importing one player finishes the list and writes that name into the setup's
 * seating file.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.PlayerProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedPlayerActivityTest {

	@Test
	public void savedPlayersAreListedSelectedDeletedAndImported() throws Exception {
		SpySetActivity set = Offline.openSetup();
		Offline.addPlayers(set, "甲", "乙");
		set.onAddPlayer(null);
		((EditText) Offline.dialog().findViewById(R.id.pa_nick)).setText("丙");
		// The camera button starts an activity for result; answering with a 120x160 bitmap under
		// "data" gives 丙 a photo.
		Offline.click(R.id.pa_camera);
		shadowOf(set).receiveResult(shadowOf(set).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
		// The confirmed delete clears the setup, and the database still holds all three profiles,
		// as the count of 3 below shows.
		set.findViewById(R.id.spy_cf_button_delete).performClick();
		Offline.click(R.id.button_ok);

		set.onImportPlayer(null);
		SavedPlayerActivity saved = AppHost.follow(set);
		ListView list = (ListView) saved.findViewById(R.id.list_view);
		assertEquals(3, list.getAdapter().getCount());
		saved.onSelect(null);
		// checked holds one flag per row.
		assertTrue(saved.checked[0] && saved.checked[1] && saved.checked[2]);
		saved.onUnSelect(null);
		assertFalse(saved.checked[0] || saved.checked[1] || saved.checked[2]);

		int withPhoto = 0;
		// The photo player's row is not fixed, so it is found by the first non-null avatarPath.
		while (((PlayerProfile) saved.profiles.get(withPhoto)).avatarPath == null) {
			withPhoto++;
		}
		String photo = ((PlayerProfile) saved.profiles.get(withPhoto)).avatarPath;
		assertTrue(saved.getFileStreamPath(photo).exists());
		list.performItemClick(null, withPhoto, 0);
		// After ok, the row, its database entry and the photo file are all gone.
		saved.onDelete(new View(saved));
		Offline.click(R.id.button_ok);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, SpyDatabase.getInstance().listPlayers().size());
		assertFalse(saved.getFileStreamPath(photo).exists());

		// Selecting row 0 and exporting imports that one player into the setup: one record, and
		// its name in templayer.txt.
		list.performItemClick(null, 0, 0);
		String imported = ((PlayerProfile) saved.profiles.get(0)).name;
		saved.onExport(null);
		assertTrue(saved.isFinishing());
		assertEquals(1, PlayerRecords.getInstance().records.size());
		assertTrue(Offline.seats(set).contains(imported));
	}
}
