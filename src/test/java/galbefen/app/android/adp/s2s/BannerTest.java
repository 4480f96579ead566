/*
 * Tests the app's ad banner against the local AdServer: each test stores ads and a list of rations
 * for the app, starts the app, and waits for the AndroidLayout banner on the shown tab to ask for
 * and show an ad. The server records every request, so impressions and clicks are checked as
 * requests to its count paths, polled for up to 20 s because they come from other threads. Web
 * view callbacks that a real page load would fire are called by hand.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.i428.sylefen.R;
import com.i428.sylefen.server.AdServer;
import com.sylefen.activity.AppHost;

import galbefen.app.android.av.AndroidLayout;
import galbefen.app.android.util.AndroidRequestDomain;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/** The ad app id of MyBaseActivity.showAdBanner(). */
	public static final String APP = "sylefen";

	/**
	 * A fresh, cleared server for each test, set in setUp.
	 */
	private AdServer ads;
	private String base;
	private AndroidLayout banner;

	@Before
	public void setUp() throws Exception {
		ads = AdServer.cleared();
		// The SDK's request domain points at the local server, and the same base is written into
		// ad payloads so their links lead back to it.
		base = AndroidRequestDomain.baseUrl = ads.baseUrl();
	}

	/** Starts the app on MainActivity (the shown tab), whose banner's config names these rations; returns the banner. */
	public static AndroidLayout startApp(AdServer ads, String rations) throws Exception {
		// The rations are stored under key 2 of the app's config, which the banner's config is
		// expected to read.
		ads.app(APP).rations.put(2, new JSONArray(rations));
		ViewGroup tab = (ViewGroup) AppHost.startApp().findViewById(android.R.id.tabcontent);
		// The first child of the tab content is the shown tab's view, which holds the banner.
		return (AndroidLayout) tab.getChildAt(0).findViewById(R.id.adsMogoView);
	}

	private WebView shownAd() throws Exception {
		// Waits for the banner's first child, which is the ad view.
		assertTrue(AppHost.waitFor(() -> banner.getChildCount() > 0, 20000));
		return (WebView) banner.getChildAt(0);
	}

	private boolean asked(String request) throws Exception {
		return AppHost.waitFor(() -> ads.asked(request), 20000);
	}

	/**
	 * Reads the next intent started through the application, which is how ad links leave the
	 * banner.
	 */
	private Intent opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// The ad's link is an app's deep link (linkType 7).
	@Test
	public void customRationAfterOneWithNoAdShowsItsAdReportsImpressionAndClick() throws Exception {
		String html = "<p>谁是卧底</p>";
		ads.app(APP).ads.put("c1", new JSONObject().put("type", 6).put("cid", "7").put("adText", html)
				.put("linkType", 7).put("link", "sylefen://word/c1").toString());
		// The first ration names a key with no stored ad, so the banner must ask for it and then
		// move on to the second ration.
		banner = startApp(ads, "[{nid:'n0',type:9,key:'gone'},{nid:'n1',type:9,key:'c1'}]");
		WebView ad = shownAd();
		// The request for the empty ration may carry any word segment after the app id and any
		// query.
		assertTrue(ads.requests.stream().anyMatch(r -> r.matches("GET /custom/" + APP + "/\\w+/gone/1\\?.*")));
		assertEquals(html, shadowOf(ad).getLastLoadDataWithBaseURL().data);
		// The page never finishes loading here, so the callback is called by hand; the impression
		// for the second ration is counted only after it.
		shadowOf(ad).getWebViewClient().onPageFinished(ad, null);
		assertTrue(asked("GET /count/imp/" + APP + "/n1/9"));
		assertEquals(View.VISIBLE, ad.getVisibility());
		// A single up event is enough to count as a tap on the ad.
		ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("sylefen://word/c1", opened().getDataString());
		assertTrue(asked("GET /count/clk/" + APP + "/n1/9"));
		// The ration with no ad must never be counted as seen.
		assertFalse(ads.asked("GET /count/imp/" + APP + "/n0/"));
	}

	@Test
	public void adsameRationLoadsItsImageReportsImpressionAndItsLinkOpensInTheAdBrowser() throws Exception {
		ReflectionHelpers.setField(((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(), "mTypeName", "MOBILE");
		ads.app(APP).ads.put("a1", new JSONObject().put("img", base + "/img/a1.png").put("thr", base + "/count/thr/a1")
				.put("clk", base + "/landing/a1").toString());
		// The key is a JSON object that names the publisher and the ad's cid.
		banner = startApp(ads, "[{nid:'n2',type:108,key:'{\"PublishID\":\"p1\",\"CID\":\"a1\"}'}]");
		// The adapter and its web view appear asynchronously, so both are waited for.
		assertTrue(AppHost.waitFor(() -> banner.core.adapter instanceof AdsameApiAdapter
				&& ((AdsameApiAdapter) banner.core.adapter).webView != null, 20000));
		WebView ad = ((AdsameApiAdapter) banner.core.adapter).webView;
		assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("src='" + base + "/img/a1.png'"));
		((AdsameApiAdapter.MyJavaScriptInterface) shadowOf(ad).getJavascriptInterface("javaScriptInterface")).imageOnload();
		assertSame(ad, shownAd());
		// The impression goes both to the count path and to the ad's own tracking link.
		assertTrue(asked("GET /count/imp/" + APP + "/n2/108") && asked("GET /count/thr/a1"));
		// Returning true means the adapter takes the click link and opens it in the ad browser
		// instead of the banner.
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, base + "/landing/a1"));
		Activity browser = AppHost.launch(opened());
		WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(base + "/landing/a1", shadowOf(page).getLastLoadedUrl());
		// The click is counted only once the ad browser's page has finished.
		shadowOf(page).getWebViewClient().onPageFinished(page, base + "/landing/a1");
		assertTrue(asked("GET /count/clk/" + APP + "/n2/108"));
	}

	@Test
	public void mojivaRationLoadsItsMarkupReportsImpressionAndCountsOnlyTheFollowedLinkAsClick() throws Exception {
		String markup = "<a href='" + base + "/landing/z1'>词语</a>";
		ads.app(APP).ads.put("z1", markup);
		banner = startApp(ads, "[{nid:'n3',type:91,key:'z1'}]");
		WebView ad = shownAd();
		// The markup may be wrapped, but it must end the loaded data unchanged.
		assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.endsWith(markup));
		shadowOf(ad).getWebViewClient().onPageFinished(ad, null);
		assertTrue(asked("GET /count/imp/" + APP + "/n3/91"));
		// Finishing the page alone must not count a click within half a second.
		assertFalse(AppHost.waitFor(() -> ads.asked("GET /count/clk/"), 500));
		// Returning false leaves the link to the web view itself; the click is counted only after
		// that page loads.
		assertFalse(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, base + "/landing/z1"));
		shadowOf(ad).performSuccessfulPageLoadClientCallbacks();
		ad.loadUrl(base + "/landing/z1");
		assertTrue(asked("GET /count/clk/" + APP + "/n3/91"));
	}
}
