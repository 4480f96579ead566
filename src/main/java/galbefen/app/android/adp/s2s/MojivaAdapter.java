/*
 * Renders a server-side banner ad. handle checks that the config interface, activity, scheduler
 * and config center are present and that the ad type is 2, starts the timeout timer, then computes
 * the user agent and a 320x50 slot scaled by screen density before scheduling MojivaRequestTask.
 * loadAdContent puts ad markup into a WebView whose injected script reports the largest image
 * back, which may replace the slot size. Every outcome goes through notifyAdResult, which clears
 * the listener so only the first success, failure or timeout reaches it. Page loads after the
 * first one are counted as clicks.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.AdsLogger;
import galbefen.app.android.util.AndroidRequestDomain;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.Scheduler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class MojivaAdapter extends AndroidAdapter {

	/**
	 * Has fourteen %s slots, from zone to timeout, so whoever formats it must supply fourteen
	 * values in this order.
	 */
	String adUrlFormat = AndroidRequestDomain.baseUrl + "/ad?zone=%s&ip=%s&ua=%s&udid=%s&macaddress=%s&odin1=%s&androidid=%s&key=%s&type=%s&adstype=%s&size_x=%s&size_y=%s&size_required=%s&timeout=%s";
	WebView webView;
	AndroidConfigInterface configInterface;
	Activity activity;
	AndroidConfigCenter configCenter;

	String userAgent;
	/**
	 * Holds screen pixels, set in handle from 320x50 and possibly replaced by
	 * MyJavaScriptInterface; it is passed as an int to requestAdSuccess.
	 */
	double adWidth ;
	double adHeight ;
	double density ;

	public MojivaAdapter(AndroidConfigInterface aci, Ration ration) {
		super(aci, ration);
		AdsLogger.info("AdsMOGO SDK","start mojiva api");
	}

	@Override
	public void clearCache() {
		if (this.webView != null) {
			this.webView = null;
		}
	}

	private static String urlEncode(String str) {
		// If UTF-8 is reported unsupported, the raw string is returned unencoded.
		String res = str;
		try {
			res = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return res;
	}

	// Shows the ad markup; the injected script reports the largest image size through the JavaScript interface.
	void loadAdContent(String adContent) {
		// Needs handle to have set activity first; otherwise nothing is shown.
		if (this.activity == null)
			return;
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The name must match window.javaScriptInterface in the script below, or the size callback
		// never arrives.
		webView.addJavascriptInterface(new MyJavaScriptInterface(this), "javaScriptInterface");
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// The prefix puts a style reset and the size script before the ad markup, and
		// window.onload runs the script. For example, images of 300x50 then 100x250 give 100x250,
		// because the second image has the larger height and both dimensions come from it.
		webView.loadDataWithBaseURL(null,
				"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;}</style><script type='text/javascript'>function getImageSize(){var image_array = document.getElementsByTagName('img');var image_size;var width=0;var height=0;for(i=0;i<image_array.length;i++){if(image_array[i].width>width || image_array[i].height>height){width = image_array[i].width;height = image_array[i].height;}}window.javaScriptInterface.adsmogoGetImageSize(width,height);}window.onload = getImageSize;</script>"
						+ adContent, "text/html", "UTF-8", null);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new MojivaClient(this));
	}

	@Override
	public void handle() {

		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null)
			return;
		WeakReference<Activity> ref = configInterface.getActivityReference();
		if (ref == null)
			return;
		activity = ref.get();
		if (activity == null)
			return;

		Scheduler scheduler = configInterface.getScheduler();
		if (scheduler == null)
			return;
		
		configCenter = configInterface.getAndroidConfigCenter();
		if (configCenter == null)
			return;

		// Any type other than 2 fails at once, before the timer is started.
		if(configCenter.getAdType()!=2) {
			AdsLogger.error("AdsMOGO SDK","nonsupport type");
			notifyAdResult(false, null);
			return;
		} 
		// Lets requestTimeOut report failure if no result arrives; notifyAdResult stops the timer.
		startTimer(TIMEOUT_TIME+8000);

		// Builds a throwaway WebView only to read its default user agent, which is URL-encoded for
		// the request URL.
		userAgent = urlEncode(new WebView(activity).getSettings().getUserAgentString());

		density = AndroidScreenCalc.getDensity(activity);
		adHeight = AndroidScreenCalc.convertToScreenPixels(50, density);
		adWidth = AndroidScreenCalc.convertToScreenPixels(320, density);

		// A true return from schedule is treated as failure and reported at once.
		boolean nullAdContent = scheduler.schedule(new MojivaRequestTask(this), 0L, TimeUnit.SECONDS);

		if (nullAdContent) {
			notifyAdResult(false, null);
		}
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {

	}

	class MojivaClient extends WebViewClient {

		MojivaAdapter adapter;

		// The first page is the ad itself; a later one is a link the user followed.
		boolean adLoaded;

		public MojivaClient(MojivaAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			AdsLogger.info("AdsMOGO SDK","page finished.");
			AdsLogger.debug("AdsMOGO SDK","onPageComplete");
			// The first finished load is the ad itself; every later one calls onPageComplete,
			// which counts a click.
			if (adLoaded)
				adapter.onPageComplete();
			adLoaded = true;
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void onPageComplete() {
		reportClick();
	}

	@Override
	public void requestTimeOut() {
		AdsLogger.error("AdsMOGO SDK","mojiva time out");
		// webView is still null if no content was loaded.
		notifyAdResult(false, webView);
	}

	final void reportClick() {
		AndroidCore core = this.adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(this.getRation());
		}

	}

	final void notifyAdResult(boolean success, ViewGroup adView) {

		// Stops the timer before the checks, so it is stopped even when the result is dropped.
		shoutdownTimer();
		if (this.activity == null
				|| this.activity.isFinishing()
				|| this.adsMogoCoreListener == null)
			return;
		
		if (!success) {
			this.adsMogoCoreListener.requestAdFail(adView);
		} else {
			this.adsMogoCoreListener.requestAdSuccess(adView, 91,
					(int) adWidth, (int) adHeight);
		}
		// Clearing the listener makes any later call, such as a timeout after success, return
		// early above.
		this.adsMogoCoreListener = null;

	}

	public static final class MyJavaScriptInterface {

		 final MojivaAdapter adapter;

		public MyJavaScriptInterface(MojivaAdapter adapter) {
			this.adapter = adapter;
		}
		
		@JavascriptInterface
		public final void adsmogoGetImageSize(int imgWidth, int imgHeight) {
			// Images smaller than 200x40 are ignored, so the 320x50 slot stays. A 300x50 image is
			// accepted and converted with the stored density.
			if(imgWidth >= 200 && imgHeight >= 40 ){
				double	adHeight = AndroidScreenCalc.convertToScreenPixels(imgHeight, adapter.density);
				double	adWidth = AndroidScreenCalc.convertToScreenPixels(imgWidth, adapter.density);
				adapter.adHeight = adHeight;
				adapter.adWidth = adWidth;
			}
		}

	}
}
