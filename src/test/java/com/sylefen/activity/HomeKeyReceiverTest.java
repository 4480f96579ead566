/*
 * Checks that the home-key form of ACTION_CLOSE_SYSTEM_DIALOGS, sent from the started tab host,
 * stops background music that was enabled and playing.
 */
package com.sylefen.activity;

import android.content.Intent;

import com.i428.sylefen.core.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyReceiverTest {

	@Test
	public void homeKeyStopsTheMusic() throws Exception {
		TopTabControl host = AppHost.startApp();
		SoundManager.getInstance().musicEnabled = true;
		SoundManager.getInstance().playMusic();
		assertTrue(MenuActivityTest.musicPlaying());
		host.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		// The stop is awaited for up to 3 s rather than asserted at once, and music state is read
		// through MenuActivityTest.musicPlaying.
		assertTrue(AppHost.waitFor(() -> !MenuActivityTest.musicPlaying(), 3000));
	}
}
