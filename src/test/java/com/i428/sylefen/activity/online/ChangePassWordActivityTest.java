/*
 * Checks the change-password screen reached from the settings tab. A wrong old password must bring
 * back the server's error text as a toast. The right one must finish the screen and leave the
 * SHA-1 of the new password on the account. fill types the old password and the new one twice, the
 * second time as confirmation, then submits.
 */
package com.i428.sylefen.activity.online;

import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.server.StandInServer;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.MenuActivity;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

	private static void fill(ChangePassWordActivity screen, String old, String pass) {
		((EditText) screen.findViewById(R.id.change_input_oldpass)).setText(old);
		((EditText) screen.findViewById(R.id.change_input_newwpass)).setText(pass);
		((EditText) screen.findViewById(R.id.change_input_renewwpass)).setText(pass);
		// The handler is invoked directly with a null view, as a click would do, after all three
		// fields are set.
		screen.onChangePassWord(null);
	}

	@Test
	public void wrongOldPasswordShowsTheServersMessageAndTheRightOneChangesIt() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann");
		host.findViewById(R.id.tabbuttonset).performClick();
		OnlineHost.<MenuActivity>shownTab(host).onClickModPassItem(null);
		ChangePassWordActivity screen = AppHost.follow(host);
		fill(screen, "wrongpass1", "newpass123");
		// waitFor polls for up to 5000 ms because the reply comes back asynchronously; the
		// expected toast is the server's wrong-old-password text.
		assertTrue(AppHost.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		fill(screen, OnlineHost.PASSWORD, "newpass123");
		// Finishing the screen marks success; the stored pass is then compared as a sha1 digest,
		// not as plain text.
		assertTrue(AppHost.waitFor(screen::isFinishing, 5000));
		assertEquals(StandInServer.sha1("newpass123"), me.pass);
	}
}
