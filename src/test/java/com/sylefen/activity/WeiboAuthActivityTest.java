/*
 * Walks a Sina Weibo login through the app: LoginActivity starts WeiboAuthActivity, whose web view
 * does not navigate under the test host, so the test fetches its page itself and hands the
 * redirect to the view's client. Each activity finishes with RESULT_OK, the auth result is passed
 * back to the login screen, and LocalUserData must then hold an unexpired login.
 */
package com.sylefen.activity;

import android.app.Activity;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.LoginActivity;
import com.i428.sylefen.model.LocalUserData;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiboAuthActivityTest {

	@Test
	public void sinaWeiboAuthorizationLogsIn() throws Exception {
		OnlineHost.reset();
		TopTabControl host = AppHost.startApp();
		LoginActivity login = OnlineHost.openLogin(host, R.string.button_online);
		login.onLoginWithSinaWeibo(null);
		WeiboAuthActivity auth = AppHost.follow(login);

		// The web view does not navigate here: fetch its page as a browser would and hand it the redirect.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(auth.webView).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		String redirect = page.getHeaderField("Location");
		// Returning true means the client takes the redirect itself rather than letting the view
		// load it.
		assertTrue(shadowOf(auth.webView).getWebViewClient().shouldOverrideUrlLoading(auth.webView, redirect));
		assertTrue(AppHost.waitFor(auth::isFinishing, 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

		// Hands the auth screen's result to the login screen, which then finishes with RESULT_OK.
		OnlineHost.returnResult(login, auth);
		assertTrue(AppHost.waitFor(login::isFinishing, 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Two is the auth type this login is expected to leave.
		assertEquals(2, LocalUserData.getInstance().authType);
		assertFalse(LocalUserData.getInstance().isAuthExpired());
	}
}
