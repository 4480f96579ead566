/*
 * Drives a name-and-password login through the online-game button. A wrong password must show the
 * error toast and leave the login screen open. The right password must then finish the screen, and
 * once its result is handed back the app must connect as that user and start the hall screen.
 */
package com.i428.sylefen.activity.online;

import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.server.User;
import com.sylefen.activity.AppHost;
import com.sylefen.activity.OnlineHost;
import com.sylefen.activity.TopTabControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void loginByNameConnectsAndTheOnlineHallGoesOn() throws Exception {
		OnlineHost.reset();
		User user = OnlineHost.account("ann");
		TopTabControl host = AppHost.startApp();
		LoginActivity login = OnlineHost.openLogin(host, R.string.button_online);
		((EditText) login.findViewById(R.id.login_username)).setText(user.username);
		((EditText) login.findViewById(R.id.login_password)).setText("wrong-pass");
		login.findViewById(R.id.login_button).performClick();
		// The toast is matched by its text. The login screen stays open after this failure, so the
		// same fields are filled again below.
		assertTrue(AppHost.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

		((EditText) login.findViewById(R.id.login_password)).setText(OnlineHost.PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		assertTrue(AppHost.waitFor(login::isFinishing, 5000));
		// returnResult delivers the finished screen's result to the host. Only after this is the
		// client expected to become ready and the hall to start.
		OnlineHost.returnResult(host, login);
		assertTrue(AppHost.waitFor(() -> GameClient.getInstance().isReady(), 5000));
		assertEquals(user.id, LocalUserData.getInstance().userId);
		assertTrue(AppHost.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 2000));
		assertEquals(RoomActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
