/*
 * Follows an avatar change from the settings tab. The test picks an image through a simulated
 * content picker, waits for the server upload to succeed and checks that the main tab then shows
 * the new picture.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.i428.sylefen.R;
import com.i428.sylefen.server.User;
import com.i428.sylefen.view.online.AvatarImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

	@Test
	public void pickedImageBecomesTheAvatarOnTheMainPage() throws Exception {
		// Clears the online state left by earlier tests before the app starts.
		OnlineHost.reset();
		TopTabControl host = AppHost.startApp();
		User me = OnlineHost.loggedIn("pic");
		host.findViewById(R.id.tabbuttonset).performClick();
		((MenuActivity) OnlineHost.shownTab(host)).onClickPersonInfoItem(null);
		PersonInfoActivity info = AppHost.follow(host);
		info.onChangeAvatar(null);
		// Peeks first so the picker intent can still be taken with getNextStartedActivity next.
		assertTrue(AppHost.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 2000));
		Intent pick = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Makes the content resolver return the test image for this URI.
		shadowOf(host.getContentResolver()).registerInputStream(picked, getClass().getResourceAsStream("picked_avatar.png"));
		// Delivers the picker's result to the host as if the user had chosen the image.
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(AppHost.waitFor(() -> info.getString(R.string.profile_update_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(me.avatar.startsWith(AppHost.server.baseUrl() + "files/avatar_" + me.id));

		// Switching to another tab and back makes the main tab load the new avatar.
		host.findViewById(R.id.tabbuttonset).performClick();
		host.findViewById(R.id.tabbuttonmain).performClick();
		AvatarImageView avatar = OnlineHost.<MainActivity>shownTab(host).findViewById(R.id.main_avatar);
		assertEquals(37, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}
}
