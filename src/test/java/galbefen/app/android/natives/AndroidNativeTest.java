/*
 * Tests AndroidNative.loadAd in Robolectric against the AdServer from AdServer.cleared(). Before
 * each test, the library's request base is pointed at that server. Each test gives an app id a
 * native config, loads, and waits for the listener's callback. It then checks which requests the
 * server saw. The fields served and failed record the callbacks, and null means the callback has
 * not come yet.
 */
package galbefen.app.android.natives;

import android.app.Activity;

import com.i428.sylefen.server.AdServer;
import com.sylefen.activity.AppHost;

import galbefen.app.android.natives.listener.AndroidNativeListener;
import galbefen.app.android.util.AndroidRequestDomain;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AndroidNativeTest {
	private AdServer ads;
	/**
	 * Both start null in every test, because JUnit makes a new instance for each test method.
	 */
	private List<?> served;
	private Integer failed;

	@Before
	public void setUp() throws Exception {
		ads = AdServer.cleared();
		AndroidRequestDomain.baseUrl = ads.baseUrl();
	}

	// The app id's native config names one house ration (nid n9), unless the test set its rations, and asks for two ads.
	private AndroidNative loadAd(String appId) throws Exception {
		// putIfAbsent keeps a list the test set first, as native-3 does with an empty array.
		ads.app(appId).rations.putIfAbsent(208, new JSONArray("[{nid:'n9',type:9,name:'house',weight:100,priority:1}]"));
		// Appears as ad_num=2 in the native request that the first test checks.
		ads.app(appId).extra.put("adn", 2);
		// setup() creates, starts and resumes the activity before the native ad uses it.
		AndroidNative nativeAd = new AndroidNative(Robolectric.buildActivity(Activity.class).setup().get(), appId, new AndroidNativeListener() {
			@Override
			public void onRequestNativeAdSuccess(List list) {
				served = list;
			}

			@Override
			public void onRequestNativeAdFail(int errorCode) {
				failed = errorCode;
			}
		});
		nativeAd.loadAd();
		return nativeAd;
	}

	@Test
	public void loadAdGetsTheConfigReportsTheAudienceAndHandsOverTheServedAds() throws Exception {
		// Two ads for ration n9; the second's ration name is expected from the config's name
		// "house", not from the ad JSON.
		ads.app("native-1").ads.put("n9", "[{title:'谁是卧底',link:'http://127.0.0.1/a'},{title:'词语大全',link:'http://127.0.0.1/b'}]");
		loadAd("native-1");
		// Waits up to 20 seconds until the ads are handed over and the audience request has also
		// reached the server.
		assertTrue(AppHost.waitFor(() -> served != null && ads.asked("GET /Audiance.ashx?aid=native-1&"), 20000));
		assertTrue(ads.asked("GET /config/333/native-1/"));
		assertTrue(ads.asked("GET /native/9/333/native-1/n9?ad_num=2&"));
		assertEquals(2, served.size());
		assertEquals("谁是卧底", ((Map) served.get(0)).get(AndroidNativeKey.TITLE));
		assertEquals("house", ((Map) served.get(1)).get(AndroidNativeKey.RATION_NAME));
		assertNull(failed);
	}

	@Test
	public void loadAdReportsFailureWhenNoAdIsServed() throws Exception {
		// No ads are put for n9, so the native request is still made but the listener gets error
		// code 0.
		loadAd("native-2");
		assertTrue(AppHost.waitFor(() -> failed != null, 20000));
		assertEquals(0, (int) failed);
		assertTrue(ads.asked("GET /native/9/333/native-2/n9?"));
		assertNull(served);
	}

	@Test
	public void loadAdReportsFailureEachTimeWhenTheConfigHasNoRation() throws Exception {
		ads.app("native-3").rations.put(208, new JSONArray());
		AndroidNative nativeAd = loadAd("native-3");
		assertTrue(AppHost.waitFor(() -> failed != null, 20000));
		// Reset so the second wait sees only the callback of the second loadAd, which must fail
		// again.
		failed = null;
		nativeAd.loadAd();
		assertTrue(AppHost.waitFor(() -> failed != null, 20000));
		assertNull(served);
	}
}
