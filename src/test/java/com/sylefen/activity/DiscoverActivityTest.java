package com.sylefen.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

	private DiscoverActivity tab;

	@Before
	public void openDiscoverTab() throws Exception {
		// Each test starts the app afresh; startApp's prepare closes the screens of the previous
		// test.
		TopTabControl host = AppHost.startApp();
		host.findViewById(R.id.tabbuttondiscover).performClick();
		tab = (DiscoverActivity) host.activityManager.getCurrentActivity();
		// Pages load without login data unless a test saves some.
		LocalUserData.getInstance().clearAuth();
	}

	static String loadedUrl(android.app.Activity page, int id) {
		return shadowOf((WebView) page.findViewById(id)).getLastLoadedUrl();
	}

	private SimpleWebActivity open(Runnable button) throws Exception {
		button.run();
		// Starts the page that the tab asked for.
		return AppHost.follow(tab);
	}

	@Test
	public void resetWordPoolMarksEveryWordUnusedWithToast() {
		SpyDatabase db = SpyDatabase.getInstance();
		db.markWordUsed(1);
		db.markWordUsed(2);
		// At least 2, since other words may already be marked as used.
		assertTrue(db.countUsedSysWords() >= 2);
		tab.onResetWords(null);
		assertEquals(0, db.countUsedSysWords());
		assertEquals(tab.getString(R.string.word_pool_reset), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpFaqRankAndSiteButtonsOpenTheirPages() throws Exception {
		// Each row holds a button's action, its page title and its page path; the empty path means
		// the base URL itself.
		Object[][] pages = { { (Runnable) () -> tab.onHelp(null), R.string.discover_str_gamehelp, "spy_help.html" },
				{ (Runnable) () -> tab.onShowFaq(null), R.string.faq, "spy_faq.html" },
				{ (Runnable) () -> tab.onShowRank(null), R.string.discover_str_rank, "spy_rank.html" },
				{ (Runnable) () -> tab.onGoTo07Game(null), R.string.visit_07game, "" } };
		for (Object[] p : pages) {
			SimpleWebActivity page = open((Runnable) p[0]);
			assertEquals(tab.getString((Integer) p[1]), ((TextView) page.findViewById(R.id.web_title)).getText().toString());
			assertEquals(AppConfig.baseUrl + p[2], loadedUrl(page, R.id.web_webview));
			assertEquals(200, ((HttpURLConnection) new URL(AppConfig.baseUrl + p[2]).openConnection()).getResponseCode());
		}
	}

	@Test
	public void loggedInPageUrlCarriesRandomTokenAndSign() throws Exception {
		LocalUserData.getInstance().saveAuth(1, "tok123", "key456", 3600);
		try {
			String url = loadedUrl(open(() -> tab.onHelp(null)), R.id.web_webview);
			Matcher m = Pattern.compile(Pattern.quote(AppConfig.baseUrl + "spy_help.html") + "\\?random=(\\w{6})&token=tok123&sign=(\\w+)").matcher(url);
			assertTrue(url, m.matches());
			// The sign is the SHA-1 of random + token + key; for random abc123 that is
			// sha1("abc123tok123key456").
			assertEquals(CryptoUtils.sha1(m.group(1) + "tok123key456"), m.group(2));
		} finally {
			// Clears the login even when an assertion fails, so it does not carry into the next
			// test.
			LocalUserData.getInstance().clearAuth();
		}
	}
}
