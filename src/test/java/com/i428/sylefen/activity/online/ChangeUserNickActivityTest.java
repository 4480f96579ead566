/*
 * Follows a nick change from settings through the personal info screen. It waits until that screen
 * shows the current nick, opens the nick editor from it, saves a new nick, and checks both the
 * info screen and the account. returnResult hands the finished editor's result back to info before
 * the info screen's nick is read.
 */
package com.i428.sylefen.activity.online;

import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.MenuActivity;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.PersonInfoActivity;
import com.sylefen.activity.TopTabControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.i428.sylefen.activity.online.SocialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserNickActivityTest {

	@Test
	public void newNickIsSavedAndPersonalInfoShowsIt() throws Exception {
		TopTabControl host = SocialHost.start();
		User me = OnlineHost.loggedIn("ann");
		host.findViewById(R.id.tabbuttonset).performClick();
		MenuActivity settings = OnlineHost.shownTab(host);
		settings.onClickPersonInfoItem(null);
		PersonInfoActivity info = AppHost.follow(host);
		// The nick field is filled asynchronously, so the test waits for the current nick before
		// opening the editor.
		assertTrue(AppHost.waitFor(() -> me.nick.equals(text(info.getWindow().getDecorView(), R.id.user_info_nick)), 5000));
		info.onChangeNick(null);
		ChangeUserNickActivity screen = AppHost.follow(info);
		((EditText) screen.findViewById(R.id.change_input_nick)).setText("小明");
		screen.onSaveUserNick(null);
		assertTrue(AppHost.waitFor(screen::isFinishing, 5000));
		// The info screen is checked only after returnResult has delivered the editor's result to
		// it.
		OnlineHost.returnResult(info, screen);
		assertEquals("小明", text(info.getWindow().getDecorView(), R.id.user_info_nick));
		assertEquals("小明", me.nick);
	}
}
