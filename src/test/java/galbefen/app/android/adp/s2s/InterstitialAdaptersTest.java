/*
 * Tests the interstitial, video and AirPush adapters against the local AdServer, each hosted by an
 * InterstitialExample on a bare activity. A test stores an XML answer for a key, loads it through
 * the example, waits until the load succeeds or fails, shows it and plays through what a user
 * would do. Impressions and clicks are checked both on the server's count paths and on the
 * tracking links the answer names.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.i428.sylefen.server.AdServer;
import com.sylefen.activity.AppHost;

import galbefen.app.android.itl.InterstitialExample;
import galbefen.app.android.util.AndroidRequestDomain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The interstitial, video and AirPush adapters, hosted by InterstitialExample. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {
	private static final String APP = "itl";
	private AdServer ads;
	private String base;

	@Before
	public void setUp() throws Exception {
		ads = AdServer.cleared();
		base = AndroidRequestDomain.baseUrl = ads.baseUrl();
	}

	private InterstitialExample load(int adType, String nid, int type, String key) throws Exception {
		// Each load gets its own bare activity, the app id and the ad type passed in.
		InterstitialExample host = new InterstitialExample(Robolectric.buildActivity(Activity.class).setup().get(), APP, adType);
		host.load(nid, type, key);
		// Loaded stays null until the load ends, then holds success or failure, so only null means
		// still waiting.
		assertTrue(AppHost.waitFor(() -> host.core.loaded != null, 20000));
		return host;
	}

	private boolean asked(String request) throws Exception {
		return AppHost.waitFor(() -> ads.asked(request), 20000);
	}

	private String opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
	}

	private static View content(Dialog dialog) {
		// The first child of the dialog's content frame is the view it is showing at that moment.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void s2sInterstitialRequestsShowsAndReportsItsImpressionAndClick() throws Exception {
		// The answer names the page to show, its size and its own tracking links for impressions
		// and clicks.
		ads.app(APP).ads.put("k1", "<MogoADJson><status>1</status><ad_url>" + base + "/page/k1</ad_url><wh>320,400</wh>"
				+ "<imp_url><url>" + base + "/count/own/imp</url></imp_url><clk_url><url>" + base + "/count/own/clk</url></clk_url></MogoADJson>");
		InterstitialExample host = load(128, "n1", 2000, "k1");
		assertTrue(host.core.loaded);
		// The load must post to this path for type 2000, with a query.
		assertTrue(ads.asked("POST /ad/333/" + APP + "/2000?"));
		host.show();
		WebView ad = ((AndroidItlAdapter) host.adapter).webView;
		assertEquals(base + "/page/k1", shadowOf(ad).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(asked("GET /count/imp/" + APP + "/n1/2000") && asked("GET /count/own/imp"));
		// Following a link inside the ad opens it outside and counts the click on both paths.
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, base + "/landing/k1");
		assertEquals(base + "/landing/k1", opened());
		assertTrue(asked("GET /count/clk/" + APP + "/n1/2000") && asked("GET /count/own/clk"));
		// The click must end with the interstitial closed.
		assertTrue(AppHost.waitFor(() -> host.core.closed, 20000));
	}

	// The VAST block spans lines; the guide page's link is an app's deep link (la_type 11).
	@Test
	public void vastVideoRequestsPlaysReportsItsEventAndTheGuidePageDeepLink() throws Exception {
		// The impression link carries two placeholders; after the video completes, the request
		// must arrive with them replaced as ve=2 and vt=0, and the escaped ampersand read as a
		// plain one.
		ads.app(APP).ads.put("v1", "<MogoADJson><status>1</status><la_type>11</la_type><boot_html_url>" + base + "/page/guide</boot_html_url>"
				+ "<imp_url><url>" + base + "/count/own/video?ve=[mogo_ve]&amp;vt=[mogo_vt]</url></imp_url>"
				+ "<clk_url><url>" + base + "/count/own/clk</url></clk_url><vast_ad>\n<VAST version=\"2.0\">\n<Ad id=\"a1\"><InLine>"
				+ "<Creatives><Creative><Linear><MediaFiles><MediaFile>" + base + "/video/v1.mp4</MediaFile></MediaFiles>"
				+ "</Linear></Creative></Creatives></InLine></Ad>\n</VAST>\n</vast_ad></MogoADJson>");
		InterstitialExample host = load(8, "n2", 2000, "v1");
		assertTrue(host.core.loaded);
		host.show();
		Dialog player = ShadowDialog.getLatestDialog();
		ShadowVideoView video = shadowOf((VideoView) content(player));
		assertEquals(base + "/video/v1.mp4", video.getVideoURIString());
		// The listeners are called by hand, since no video plays here.
		video.getOnPreparedListener().onPrepared(null);
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(asked("GET /count/own/video?ve=2&vt=0"));
		// After completion, the same dialog shows the guide page in place of the video.
		WebView guide = (WebView) content(player);
		assertEquals(base + "/page/guide", shadowOf(guide).getLastLoadedUrl());
		shadowOf(guide).getWebViewClient().shouldOverrideUrlLoading(guide, "sylefen://word/v1");
		assertEquals("sylefen://word/v1", opened());
		assertTrue(asked("GET /count/clk/" + APP + "/n2/2000") && asked("GET /count/own/clk"));
	}

	// Its page cannot be fetched for the rich media view, and it names no size.
	@Test
	public void richMediaInterstitialWithoutItsPageOrSizeShowsItsUrl() throws Exception {
		// The answer only names its page, with rm set and no size, so the show must fall back to
		// loading that URL in the web view.
		ads.app(APP).ads.put("r1", "<MogoADJson><status>1</status><rm>1</rm><ad_url>" + base + "/page/r1</ad_url></MogoADJson>");
		InterstitialExample host = load(128, "n4", 2000, "r1");
		assertTrue(host.core.loaded);
		host.show();
		assertEquals(base + "/page/r1", shadowOf(((AndroidItlAdapter) host.adapter).webView).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void airPushWithoutItsSdkReportsFailure() throws Exception {
		// The key names an SDK that is not on the class path, so the load must end with false.
		assertFalse(load(8, "n3", 71, "com.airpush.sdk").core.loaded);
	}
}
