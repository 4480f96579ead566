/*
 * Registration through the login screen. The login screen is opened from the online button while
 * logged out, and the register screen from there; bad input is checked through toasts. A valid
 * registration shows a confirmation dialog, passes RESULT_OK back through the login screen and
 * leaves the app logged in. Finally UserApi logs in directly to show that the account exists.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.LoginActivity;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.UserApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	private RegisterActivity reg;

	private String submit(String name, String password, String confirm) {
		((EditText) reg.findViewById(R.id.reg_input_userid)).setText(name);
		((EditText) reg.findViewById(R.id.reg_input_pass1)).setText(password);
		((EditText) reg.findViewById(R.id.reg_input_pass2)).setText(confirm);
		// Counting toasts before the click separates a new toast from an older one with the same
		// text; null means no toast was shown.
		int toasts = ShadowToast.shownToastCount();
		reg.findViewById(R.id.reg_button).performClick();
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}

	@Test
	public void rulesAreCheckedThenTheNewAccountIsLoggedInAndCanLogInAgain() throws Exception {
		OnlineHost.reset();
		TopTabControl host = AppHost.startApp();
		LoginActivity login = OnlineHost.openLogin(host, R.string.button_online);
		login.onFreeRegister(null);
		reg = AppHost.follow(login);

		// The name is made unique from the last six digits of nanoTime.
		String name = "reg" + System.nanoTime() % 1000000;
		// A blank name gives reg_error_msg1, and a short password or a mismatched confirmation
		// both give reg_msg_password1.
		assertEquals(reg.getString(R.string.reg_error_msg1), submit(" ", "password1", "password1"));
		assertEquals(reg.getString(R.string.reg_msg_password1), submit(name, "short1", "short1"));
		assertEquals(reg.getString(R.string.reg_msg_password1), submit(name, "password1", "password2"));
		assertEquals(null, submit(name, "password1", "password1"));
		// Registration finishes asynchronously, so the test waits up to 5 s for the success
		// dialog.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		// The result is handed to login by hand, which then finishes with RESULT_OK.
		OnlineHost.returnResult(login, reg);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertFalse(LocalUserData.getInstance().isAuthExpired());

		// A ret of 0 in the login response is taken as success.
		assertEquals(0, new JSONObject(UserApi.loginByUsername(name, "password1")).getInt("ret"));
	}
}
