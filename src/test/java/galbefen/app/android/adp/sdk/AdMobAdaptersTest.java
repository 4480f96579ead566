/*
 * Tests the AdMob adapters through the same local AdServer: the banner reuses BannerTest's app
 * start with two AdMob rations, and interstitials are loaded through InterstitialExample. The
 * server answers for unit keys it has stored and not for others, so a missing unit stands for a
 * network with no fill.
 */
package galbefen.app.android.adp.sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.i428.sylefen.server.AdServer;
import com.sylefen.activity.AppHost;

import galbefen.app.android.adp.s2s.BannerTest;
import galbefen.app.android.av.AndroidLayout;
import galbefen.app.android.itl.InterstitialExample;
import galbefen.app.android.util.AndroidRequestDomain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {
	private static final String APP = BannerTest.APP;
	private AdServer ads;

	@Before
	public void setUp() throws Exception {
		ads = AdServer.cleared();
		AndroidRequestDomain.baseUrl = ads.baseUrl();
	}

	@Test
	public void bannerWithNoFillGivesWayToTheNextRationWhichLoadsAndShows() throws Exception {
		// Only unit-1 has an ad, so the first ration must be asked for and then passed over.
		ads.app(APP).ads.put("unit-1", "ad");
		AndroidLayout banner = BannerTest.startApp(ads, "[{nid:'g0',type:1,key:'unit-0'},{nid:'g1',type:1,key:'unit-1'}]");
		// The impression for the second ration is the sign that the fallback finished; the first
		// ration is never counted.
		assertTrue(AppHost.waitFor(() -> ads.asked("GET /count/imp/" + APP + "/g1/1"), 20000));
		assertTrue(ads.asked("GET /admob/unit-0"));
		assertFalse(ads.asked("GET /count/imp/" + APP + "/g0/"));
		// Only the working ad stays in the banner, as an AdView.
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void interstitialLoadsAndShowsOrFailsAsTheNetworkAnswers() throws Exception {
		ads.app(APP).ads.put("unit-2", "ad");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Two interstitials on the same activity, loaded at once: one unit is stored, the other is
		// not.
		InterstitialExample served = new InterstitialExample(activity, APP, 128);
		InterstitialExample none = new InterstitialExample(activity, APP, 128);
		served.load("g2", 1, "unit-2");
		none.load("g3", 1, "unit-3");
		// Both must end before either result is checked.
		assertTrue(AppHost.waitFor(() -> served.core.loaded != null && none.core.loaded != null, 20000));
		assertTrue(served.core.loaded);
		assertFalse(none.core.loaded);
		served.show();
		// Showing the loaded one must report its impression.
		assertTrue(AppHost.waitFor(() -> ads.asked("GET /count/imp/" + APP + "/g2/1"), 20000));
	}
}
