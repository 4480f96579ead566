/*
 * Requests a 320x50 dp banner from an ad server API and reports the outcome to a core listener.
 * handle checks the config interface, activity, scheduler and config center, and accepts only ad
 * type 2. It then starts a timeout, computes pixel sizes from screen density, reads PublishID and
 * CID from the ration key, and starts an AdRequestTask thread. parseAdJson fills the image,
 * impression and click URL fields. Page JavaScript calls back through MyJavaScriptInterface. Every
 * result goes through notifyAdResult, which stops the timer and clears the listener so only the
 * first result reaches it.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.AndroidRequestDomain;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.GetUserInfo;
import galbefen.app.android.util.L;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsameApiAdapter extends AndroidAdapter {

	WebView webView;

	AndroidConfigInterface configInterface;

	Activity activity;

	AndroidConfigCenter configCenter;

	/**
	 * Ten %s slots, from c through _jx, are filled in that order; the _pt, z and op parameters
	 * stay fixed.
	 */
	String requestUrlTemplate = AndroidRequestDomain.baseUrl + "/s?c=%s&w=%s&h=%s&ud=%s&x=%s&y=%s&_jr=%s&_gys=%s&_pt=android&_cs=%s&_jx=%s&z=sammix&op=1";

	String imgUrl;
	private String impressionUrl;
	String clickUrl;

	/**
	 * Sizes are in screen pixels, set in handle and cast to int when success is reported.
	 */
	double adWidth;
	double adHeight;
	private double density;

	public AdsameApiAdapter(AndroidConfigInterface configInterface,
			Ration ration) {
		super(configInterface, ration);
	}

	@Override
	public void handle() {
		L.i("AdsMOGO SDK", "AdSame API handle");
		// The config interface is held weakly; if it or anything checked below is gone, handle
		// returns with no timer and no result.
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return;
		}

		WeakReference<Activity> activityReference = configInterface.getActivityReference();

		if (activityReference == null) {
			return;
		}

		activity = activityReference.get();

		if (activity == null || configInterface.getScheduler() == null) {
			return;			
		}
		
		configCenter = configInterface.getAndroidConfigCenter();
		
		if (configCenter == null) {
			return;
		}
		
		int adType = configCenter.getAdType();
		
		if (adType != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			return;
		}
		
		// The timer runs 8000 ms past the base TIMEOUT_TIME; if no result comes first,
		// requestTimeOut reports failure with the current webView.
		startTimer(TIMEOUT_TIME + 8000);
		
		density = AndroidScreenCalc.getDensity(activity);
		
		adHeight =  AndroidScreenCalc.convertToScreenPixels(50, density);
		adWidth = AndroidScreenCalc.convertToScreenPixels(320, density);
		
		//parse key Info
		try {
			// The key must be JSON with string fields PublishID and CID; bad JSON or a missing
			// field is caught below and fails the request at once.
			JSONObject keyInfo = new JSONObject(getRation().key);
			String publishID = keyInfo.getString("PublishID");
			String cid = keyInfo.getString("CID");
			
			// The request runs off the calling thread, and the task gets this adapter to report
			// back through.
			Thread reqThread = new Thread(new AdRequestTask(this, publishID, cid));
			reqThread.start();
			
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "AdSame api get key err:" + e);
			notifyAdResult(false, null);
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		notifyAdResult(false, webView);
		L.e("AdsMOGO SDK", "AdSame api time out");
	}
	
	/**
	 * The timer is stopped before anything else, so it stops even when the activity is finishing
	 * and nothing is reported. The listener is nulled after use, so a later timeout or image error
	 * after a result reaches no one.
	 */
	final void notifyAdResult(boolean result, ViewGroup adView) {
		shoutdownTimer();
		
		if (activity == null || activity.isFinishing()) {
			return;
		}
		
		if (adsMogoCoreListener != null) {
			if (!result) {
				adsMogoCoreListener.requestAdFail(adView);
			} else {
				adsMogoCoreListener
				.requestAdSuccess(adView, getRation().type,
						(int) adWidth,
						(int) adHeight);
			}
			
			adsMogoCoreListener = null;
		}
	}
	
	/**
	 * getString throws when any of img, thr or clk is missing, so result stays false unless all
	 * three parse. A non-empty impression URL is still passed to RIBAdcount as a one-item list.
	 */
	final boolean parseAdJson(String adJson) {
		boolean result = false;
		
		if (adJson == null) {
			L.e("AdsMOGO SDK", "AdSame API parseAdJson json is null");
		} else {
			L.i("AdsMOGO SDK", "adJson:" + adJson);
			try {
				JSONObject adJsonObj = new JSONObject(adJson);
				imgUrl = adJsonObj.getString("img");
				impressionUrl = adJsonObj.getString("thr");
				clickUrl = adJsonObj.getString("clk");
				
				if (imgUrl != null || imgUrl != null || clickUrl != null) {
					result = true;
				}
			} catch (JSONException e) {
				L.e("AdsMOGO SDK", "");
				e.printStackTrace();
			}
			
			if (RIBAdcount != null && !TextUtils.isEmpty(impressionUrl)) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(impressionUrl);
				
				RIBAdcount.setImpList(list);
			}
		}
		
		return result;
	}
	
	/**
	 * If the encoding is rejected, the input is returned unencoded.
	 */
	static String urlEncode(String str) {
		try {
			str = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		return str;
	}

	// Network code for the ad request: "1" wifi, "3" 2G, "2" 3G, "4" LTE, "5" other mobile or no network
	static String getNetworkType(AdsameApiAdapter adapter, Context context) {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		String typeName;
		// A connection that is neither mobile nor wifi keeps its system type name as the code.
		if (activeNetworkInfo != null) {
			typeName = activeNetworkInfo.getTypeName();
			if (typeName.equalsIgnoreCase("mobile")) {
				switch (activeNetworkInfo.getSubtype()) {
					case 1:
					case 2:
					case 4:
					case 7:
					case 11:
						typeName = "3";
						break;
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
					case 12:
					case 14:
					case 15:
						typeName = "2";
						break;
					case 13:
						typeName = "4";
						break;
					default:
						typeName = "5";
						break;
				}
			} else if (typeName.equalsIgnoreCase("wifi")) {
				typeName = "1";
			}
		} else {
			typeName = "5";
		}
		return typeName;
	}

	// Carrier code from the IMSI prefix: 3 China Mobile, 2 China Unicom, 1 China Telecom, 4 other
	static int getOperatorType(AdsameApiAdapter adapter, Context context) {
		int operator = 4;
		// Two prefixes share code 3, and an IMSI matching none keeps the default 4.
		String imsi = GetUserInfo.getImsi(context);
		if (!imsi.startsWith("46000") && !imsi.startsWith("46002")) {
			if (imsi.startsWith("46001")) {
				operator = 2;
			} else if (imsi.startsWith("46003")) {
				operator = 1;
			}
		} else {
			operator = 3;
		}
		return operator;
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void onPageComplete() {
		// A finished page counts as a click for this ration; nothing is counted if the core has
		// been collected.
		reportClick();
	}
	
	final void reportClick() {
		AndroidCore core = adsMogoCoreReference.get();
		
		if (core != null) {
			core.countClick(getRation());
		}
	}

	/**
	 * WebView calls these methods from its JavaScript bridge thread, not the UI thread.
	 * imageOnload posts an AdResultNotifier to the config handler to leave that thread, and with
	 * no handler nothing is reported until the timeout fails the request. imageOnError reports
	 * failure directly from the bridge thread.
	 */
	public static final class MyJavaScriptInterface {
		final AdsameApiAdapter adapter;

		public MyJavaScriptInterface(AdsameApiAdapter adapter) {
			this.adapter = adapter;
		}

		@JavascriptInterface
		public final void imageOnload() {
			Handler handler = adapter.configInterface.getHandler();

			if (handler != null) {
				handler.post(new AdResultNotifier(adapter));
			}

		}

		@JavascriptInterface
		public final void imageOnError() {
			L.e("AdsMOGO SDK", "AdSame image err");
			adapter.notifyAdResult(false, adapter.webView);
		}
	}
}
