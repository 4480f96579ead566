/*
 * Loads one self-served ad for a banner, interstitial-style or splash slot, shows it in a WebView
 * and handles its clicks. handle checks the config and activity, starts the timeout timer and
 * works out banner size, then starts CustomRequestTask on a new thread; requestAd builds the
 * request for the ration and ad type, fetches JSON from a randomly chosen host and parses it into
 * customAd. loadHtmlAd turns customAd into HTML and posts ShowHtmlTask, or, for splash, saves the
 * ad fields to SharedPreferences and starts SplashLoadTask. showHtml builds the WebView, whose
 * page calls back through MyJavaScriptInterface; notifyAdResult then reports success or failure
 * once. The fields customAd, webView, activity and configCenter are shared by all these steps, so
 * the request must finish before the HTML, show and click methods run.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.av.AndroidWebView;
import galbefen.app.android.av.AndroidWebViewBridge;
import galbefen.app.android.av.ShowInfoDialog;
import galbefen.app.android.av.SplashAdView;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.WebViewRegistry;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.controller.AdapterRegistry;
import galbefen.app.android.controller.service.CountService;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.itl.AndroidInterstitialCore;
import galbefen.app.android.model.obj.Extra;
import galbefen.app.android.model.obj.CustomAd;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.mriad.view.AndroidRMWebView;
import galbefen.app.android.splash.AndroidSplashCore;
import galbefen.app.android.util.AndroidRequestDomain;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.AndroidUtil;
import galbefen.app.android.util.AndroidUtilTool;
import galbefen.app.android.util.GetUserInfo;
import galbefen.app.android.util.L;
import galbefen.app.android.util.RepeatCheck;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * The static helpers below take the adapter as an argument so that the separate task, listener and
 * thread classes can reach its package-private fields and its private startCountService.
 */
public class PublicCustomAdapter extends PublicCustomSuperAdapter {
	/**
	 * Parsed ad response, set from the result of requestAd. loadHtmlAd, showHtml, handleClick and
	 * sendHandshake read it mostly without a null check, so they expect a successful parse first.
	 */
	public CustomAd customAd;
	/**
	 * adWidth and adHeight are screen pixels: 320x50 dp converted in handle, replaced by
	 * loadHtmlAd when the ad gives pw and ph, and by notifyAdResult for ad type 16. density comes
	 * from AndroidScreenCalc.
	 */
	double adWidth, adHeight, density;
	Activity activity;
	AndroidConfigInterface configInterface;
	AndroidConfigCenter configCenter;
	public WebView webView;
	/**
	 * Created only by notifyAdResult for a type 2 ad with isCc set; showClickOverlay does nothing
	 * while it is null.
	 */
	RelativeLayout containerLayout;
	/**
	 * overlayWebView and overlayLayout are built on the first showClickOverlay call and reused;
	 * clearCache hides the layout and drops it.
	 */
	WebView overlayWebView;
	RelativeLayout overlayLayout;
	/**
	 * Set once the fallback click report thread has been started, so each adapter starts it at
	 * most once.
	 */
	boolean countStarted = false;
	/**
	 * Nine %s slots; buildImpressionUrl appends it still unformatted, so whoever uses that URL
	 * must fill all nine in this order.
	 */
	String clickUrlFormat = "/pclk/%s/%s/%s/%s?cp=%s&imei=%s&anid=%s&mac=%s&uuid=%s";
	SplashAdView splashAd;
	/**
	 * "1" for portrait, "2" for landscape; set in requestAd, sent with splash requests and saved
	 * as "dr" for the splash loader.
	 */
	String screenOrientation;
	/**
	 * Created on first use and then cached, so the slide distance uses the container width
	 * measured at that first use.
	 */
	TranslateAnimation showAnimation,hideAnimation;
	public PublicCustomAdapter(AndroidConfigInterface configInterface,
			Ration ration) {
		super(configInterface, ration);
		L.v("AdsMOGO SDK", "start public custom Api Adapter ");
	}
	/**
	 * Clears and drops the ad WebView and hides the overlay before the superclass cleanup; later
	 * calls are no-ops for fields already null.
	 */
	@Override
	public void clearCache() {
		if (webView != null) {
			webView.clearCache(true);
			webView.clearView();
			webView = null;
		}
		if(overlayLayout != null){
			overlayLayout.setVisibility(View.GONE);
			overlayLayout = null;
		}
		super.clearCache();
	}
	/**
	 * Dropping both listeners means any later notifyAdResult or close event reaches no listener.
	 */
	@Override
	public void finish() {
		adsMogoCoreListener = null;
		adsMogoInterstitialCloseedListener = null;
		L.e("AdsMOGO SDK", "Ad Finished");
	}

	@Override
	public void handle() {
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return;
		}
		WeakReference activityReference = configInterface
				.getActivityReference();
		if (activityReference == null) {
			return;
		}
		activity = (Activity) activityReference.get();
		if((activity != null && activity.isFinishing()) || activity == null){
			return;
		}
		if (configInterface.getScheduler() == null) {
			return;
		}
		this.configCenter = configInterface
				.getAndroidConfigCenter();
		if (this.configCenter == null) {
			return;
		}
		// Started before any network work. The limit is TIMEOUT_TIME plus 8000 ms, so it outlasts
		// the connect and read timeouts in requestAd, which use TIMEOUT_TIME alone.
		this.startTimer(TIMEOUT_TIME+8000);
		density = AndroidScreenCalc.getDensity(activity);
		adWidth = AndroidScreenCalc.convertToScreenPixels(320, density);
		adHeight = AndroidScreenCalc.convertToScreenPixels(50, density);
		// Ad size 3 gives a full-width banner, in dp, whose height is 15.6% of the screen width.
		// Example: width 1080 px at density 3 gives bannerWidth 360 and bannerHeight
		// (int)(1080*0.156) = 168, then 168/3 = 56.
		if(this.configCenter.getAdSize() == 3 ){
			int[] widthAndHeight = AndroidScreenCalc.getWidthAndHeight(activity);
			// If fewer than two dimensions come back, the 320x50 default is used as for every
			// other size.
			if(widthAndHeight.length > 1){
				bannerWidth = (int)(widthAndHeight[0]/density);
				bannerHeight = (int)(widthAndHeight[0]*0.156);
				bannerHeight = (int)(bannerHeight/density);
			}else{
				bannerWidth = 320;
				bannerHeight = 50;
			}
		}else{
			bannerWidth = 320;
			bannerHeight = 50;
		}
		// Splash (type 32) cancels the timer and builds its SplashAdView on this thread, then
		// posts SplashStartTask. notifyAdResult returns at once for this type, so splash results
		// go through the view and core passed here. The request below still runs.
		if (this.configCenter.getAdType() == 32) {
			shoutdownTimer();
			final Handler handler = configInterface.getHandler();
	        if (null == handler){
	            return; //空判定
	        }
	        AndroidSplashCore core = adsmogosplashCoreReference.get();
	        if(core == null || getRation() == null){
	        	return;
	        }
	        splashAd = new SplashAdView(
					this.configCenter.getView(), this.configCenter.getCustomView(),
					this.configCenter.getAppid() + "MOGO", getRation().type,
					activity, adsMogoCoreListener, core, RIBAdcount,configInterface
					);
	        handler.post(new SplashStartTask(this));
        }
		
		// ret only records a failure to create or start the thread; errors inside the task are not
		// seen here.
		boolean ret = false;
		try {
				CustomRequestTask requestTask = new CustomRequestTask(this);
				new Thread(requestTask).start();
		} catch (Exception e) {
			e.printStackTrace();
			ret = true;
		}
		if (ret) {
			notifyAdResult(false, null);
		}
	}

	@Override
	public Ration click() {
		return null;
	}

	/**
	 * Starts CountService only when customAd.al is 1 and the ration type is neither 45 nor 9; the
	 * intent carries the package name, the current time in ms, ids and the second domain.
	 */
	private void startCountService(int ration) {
		if (customAd.al == 1 && ration != 45 &&ration != 9) {
			L.d("AdsMOGO SDK", "start CountService");
			Intent intent = new Intent(activity, CountService.class);
			intent.putExtra("package_name", customAd.pn);
			intent.putExtra("package_time", System.currentTimeMillis());
			intent.putExtra("appid", this.configCenter.getAppid());
			intent.putExtra("cid", customAd.cid);
			intent.putExtra("uuid", GetUserInfo.getDeviceID(activity));
			intent.putExtra("country", this.configCenter.getCountryCode());
			intent.putExtra("adtype", "1");
			intent.putExtra("type", getRation().type + "");
			intent.putExtra("actype", "3");
			intent.putExtra("secondDomain", AndroidRequestDomain.getSecondDomain());
			activity.startService(intent);
		}
	}

	/**
	 * Lets the listener classes reach the private startCountService.
	 */
	static void launchCountService(PublicCustomAdapter adapter, int ration) {
		adapter.startCountService(ration);
	}

	// Shows or hides the two-step click button over the ad and reports the click position once.
	static void showClickOverlay(PublicCustomAdapter adapter, int x, int y) {
		// Works only for banners wrapped by notifyAdResult, which is the only place
		// containerLayout is created.
		if (adapter.containerLayout == null) {
			return;
		}
		// The overlay and its button view are built once and reused on later taps.
		if (adapter.overlayLayout == null || adapter.containerLayout == null) {
			adapter.overlayLayout = null;
			adapter.overlayLayout = new RelativeLayout(adapter.activity);
			// The overlay is a half-transparent black layer over the ad, hidden until the first
			// tap shows it.
			adapter.overlayLayout.setBackgroundColor(Color.parseColor("#80000000"));
			adapter.overlayLayout.setVisibility(View.GONE);
			adapter.overlayWebView = null;
			adapter.overlayWebView = new WebView(adapter.activity);
			adapter.overlayWebView.setBackgroundColor(2);
			InputStream buttonStream;
			// Picks one of four button images: a download button when linkType is 2, otherwise an
			// open-page button; the 640 version when pngSize is 3, else the 320 version. Each is
			// looked for on the classpath first, then in the app assets.
			if (adapter.customAd != null && adapter.customAd.linkType == 2) {
				if (adapter.configCenter.getPngSize() == 3) {
					buttonStream = adapter.getClass()
							.getResourceAsStream("/galbefen/app/android/assets/tow_click_download_btn_640.gif");
					if (buttonStream == null) {
						buttonStream = AndroidUtilTool.openAsset(adapter.activity, "tow_click_download_btn_640.gif");
					}
				} else {
					buttonStream = adapter.getClass()
							.getResourceAsStream("/galbefen/app/android/assets/tow_click_download_btn_320.gif");
					if (buttonStream == null) {
						buttonStream = AndroidUtilTool.openAsset(adapter.activity, "tow_click_download_btn_320.gif");
					}
				}
			} else if (adapter.configCenter.getPngSize() == 3) {
				buttonStream = adapter.getClass()
						.getResourceAsStream("/galbefen/app/android/assets/tow_click_open_webview_btn_640.gif");
				if (buttonStream == null) {
					buttonStream = AndroidUtilTool.openAsset(adapter.activity, "tow_click_open_webview_btn_640.gif");
				}
			} else {
				buttonStream = adapter.getClass()
						.getResourceAsStream("/galbefen/app/android/assets/tow_click_open_webview_btn_320.gif");
				if (buttonStream == null) {
					buttonStream = AndroidUtilTool.openAsset(adapter.activity, "tow_click_open_webview_btn_320.gif");
				}
			}
			// Reads the image one byte at a time into memory; any read failure leaves imageBytes
			// null.
			byte[] imageBytes;
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				while (true) {
					int read = buttonStream.read();
					if (read == -1) {
						break;
					}
					out.write(read);
				}
				out.flush();
				buttonStream.close();
				imageBytes = out.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
				imageBytes = null;
			}
			// The image is embedded as base64 in a data URI and drawn at 100x38, matching the
			// 100x38 dp button view built below.
			String buttonHtml = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} </style><img width='100' height='38' src=\"data:image/jpeg;base64,"
					+ Base64.encodeToString(imageBytes, Base64.DEFAULT) + "\" />";
			adapter.overlayWebView.loadDataWithBaseURL(null, buttonHtml, "text/html", null, null);
			adapter.overlayWebView.setFocusable(true);
			adapter.overlayWebView.setOnTouchListener(new OverlayTouchListener(adapter, x, y));
			// The overlay covers the ad area, centred in the container.
			RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams((int) adapter.adWidth, (int) adapter.adHeight);
			overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			adapter.containerLayout.addView(adapter.overlayLayout, overlayParams);
			int buttonWidth = AndroidScreenCalc.convertToScreenPixels(100, adapter.density);
			int buttonHeight = AndroidScreenCalc.convertToScreenPixels(38, adapter.density);
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth,
					buttonHeight);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			// The button sits centred vertically on the right edge with a 10 px right margin.
			buttonParams.setMargins(0, 0, 10, 0);
			adapter.overlayLayout.addView(adapter.overlayWebView, buttonParams);
		}
		// Each call toggles the button. When it is visible, it slides out and OverlayHideListener
		// takes over after the animation; when it is hidden, the tap position is reported, the
		// close button is hidden and the button slides in.
		if (adapter.overlayLayout.getVisibility() == View.VISIBLE) {
			if (adapter.hideAnimation == null) {
				adapter.hideAnimation = new TranslateAnimation(0.0F,
						AndroidScreenCalc.convertToScreenPixels(30, adapter.density) + adapter.containerLayout.getWidth(), 0.0F, 0.0F);
				adapter.hideAnimation.setDuration(200L);
				adapter.hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				adapter.hideAnimation.setAnimationListener(new OverlayHideListener(adapter, x, y));
			}
			adapter.overlayWebView.startAnimation(adapter.hideAnimation);
		} else {
			// Position is sent as "x,y", for example "120,35", with "2" as the last argument.
			if (adapter.webView != null) {
				((AndroidWebViewBridge) adapter.webView).bridge.reportClickPosition(x + "," + y, "", "" + adapter.getRation().type, "2");
			}
			adapter.configInterface.setCloseButtonVisibility(View.GONE);
			adapter.overlayLayout.setVisibility(View.VISIBLE);
			if (adapter.showAnimation == null) {
				adapter.showAnimation = new TranslateAnimation(AndroidScreenCalc.convertToScreenPixels(30, adapter.density)
						+ adapter.containerLayout.getWidth(), 0.0F, 0.0F, 0.0F);
				adapter.showAnimation.setDuration(200L);
				adapter.showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
			}
			adapter.overlayWebView.startAnimation(adapter.showAnimation);
		}
		// Only when page JS does not do the counting. countStarted is set even if starting the
		// thread throws, so a failed start is not retried.
		if (!adapter.countStarted && !adapter.configCenter.getIsJsCount()) {
			try {
				new ClickReportThread(adapter, x, y).start();
			} catch (Exception e) {
			}
			adapter.countStarted = true;
		}
	}

	// Always reports the image state as handled.
	static boolean markImageLoaded(PublicCustomAdapter adapter, boolean loaded) {
		return true;
	}

	/**
	 * Host is the second domain plus one third domain picked at random. d is in [0,1), so index =
	 * (int)(d*size) stays in 0..size-1; with 3 domains, d = 0.7 gives 2. The list must not be
	 * empty.
	 */
	private static String buildCustomUrl(String path) {
		Random random = new Random();
		double d = random.nextDouble();
		int index = (int) (d * AndroidRequestDomain.getThirdDomains().size());
		return AndroidRequestDomain.getSecondDomain()+ AndroidRequestDomain.getThirdDomains().get(index) + path;
	}

	// Builds the html for the loaded custom ad, or stores the splash data and starts its loader.
	static void loadHtmlAd(PublicCustomAdapter adapter) {
		if (adapter.configCenter == null) {
			return;
		}
		// pw and ph default to 320x50 and are used as image sizes for type 2 when ad size is not
		// 3. If either value from the ad is 0, both defaults stay and adWidth and adHeight keep
		// their values from handle. Example: pw 0, ph 90 gives 320x50.
		int pw = 320;
		int ph = 50;
		if (adapter.customAd.pw != 0 && adapter.customAd.ph != 0) {
			pw = adapter.customAd.pw;
			ph = adapter.customAd.ph;
			adapter.adWidth = AndroidScreenCalc.convertToScreenPixels(adapter.customAd.pw, adapter.density);
			adapter.adHeight = AndroidScreenCalc.convertToScreenPixels(adapter.customAd.ph, adapter.density);
		}
		L.d("AdsMOGO SDK", "getHtmlPublicAD pw  " + pw);
		L.d("AdsMOGO SDK", "getHtmlPublicAD ph  " + ph);
		L.d("AdsMOGO SDK", "getHtmlPublicAD px320  " + adapter.adWidth);
		L.d("AdsMOGO SDK", "getHtmlPublicAD px50  " + adapter.adHeight);
		// Ad type 16 is requested with adtype "10" and is sized by the config width and height.
		// onload and onerror call MyJavaScriptInterface, which showHtml registers as
		// "javaScriptInterface"; those calls decide success or failure.
		if (adapter.configCenter.getAdType() == 16) {
			String html;
			// From the log text: 1 image, 2 icon with text, 6 raw HTML, 7 gif. A missing required
			// field reports failure at once and stops.
			switch (adapter.customAd.type) {
			case 1:
				L.d("AdsMOGO SDK", "Serving custom type: image");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "image  imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				html = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<a href='http://www.abcdefg.com'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img></a>",
						adapter.configCenter.getWidth(), adapter.configCenter.getHeight(),
						adapter.customAd.imageLink);
				break;
			case 2: {
				L.d("AdsMOGO SDK", "Serving custom type: icon");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "icon imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				if (TextUtils.isEmpty(adapter.customAd.adText)) {
					L.e("AdsMOGO SDK", "icon adText is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				Extra extra;
				try {
					// Any exception while reaching the current config's extra is treated the same
					// as a missing extra.
					extra = adapter.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "icon extra is null:" + e);
					adapter.notifyAdResult(false, null);
					return;
				}
				if (extra == null) {
					L.e("AdsMOGO SDK", "icon extra is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				String bgColor = extra.bgColor;
				String textColor = extra.textColor;
				// Both colours are required and are stored without "#", which is added here.
				if (!TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(bgColor)) {
					html = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
							+ String.format("<a href='http://www.abcdefg.com'><div style='width:%spx;height:%spx;background-color:%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" style='width:44px;height:44px;float:left;padding-bottom:3; padding-left:3; padding-right:6; padding-top:3;' src='%s'></img> <table width=\"267\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ><tr height=\"50\"><td height=\"50\"align=\"left\" style=\"color:%s\">%s</td></tr></table></div></a>",
							adapter.configCenter.getWidth(), adapter.configCenter.getHeight(),
							"#" + bgColor, adapter.customAd.imageLink, "#" + textColor, adapter.customAd.adText);
					break;
				}
				L.e("AdsMOGO SDK", "icon fgColor or bgColor is null");
				adapter.notifyAdResult(false, null);
				return;
			}
			case 6:
				L.d("AdsMOGO SDK", "Serving custom type: html");
				if (TextUtils.isEmpty(adapter.customAd.adText)) {
					L.e("AdsMOGO SDK", "html adText is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				// Raw HTML is used as given, so no onload or onerror hook is added for it.
				html = adapter.customAd.adText;
				break;
			case 7:
				L.d("AdsMOGO SDK", "Serving custom type: gif");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "gif imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				html = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<a href='http://www.abcdefg.com'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img></a>",
						adapter.configCenter.getWidth(), adapter.configCenter.getHeight(),
						adapter.customAd.imageLink);
				break;
			default:
				L.e("AdsMOGO SDK", "Unknown custom type!");
				adapter.notifyAdResult(false, null);
				return;
			}
			if (TextUtils.isEmpty("mogoHtml")) {
				L.e("AdsMOGO SDK", "mogoHtml is null");
				adapter.notifyAdResult(false, null);
			} else {
				// Posted to the config handler so showHtml builds the view on that handler's
				// thread. With no handler, nothing is shown and no result is reported here.
				Handler handler = adapter.configInterface.getHandler();
				if (handler != null) {
					handler.post(new ShowHtmlTask(adapter, html));
				}
			}
		} else if (adapter.configCenter.getAdType() == 32) {
			// Preferences named appid + "MOGO" + ration type, the same file that downloadBitmap
			// writes imgstate into. Each value is committed on its own, then SplashLoadTask runs
			// on a new thread.
			SharedPreferences preferences = adapter.activity.getSharedPreferences(adapter.configCenter.getAppid() + "MOGO"
					+ adapter.getRation().type, 0);
			preferences.edit().putString("adt", adapter.customAd.adt).commit();
			preferences.edit().putString("ade", adapter.customAd.ade).commit();
			preferences.edit().putString("link", adapter.customAd.link).commit();
			preferences.edit().putInt("linkType", adapter.customAd.linkType).commit();
			preferences.edit().putString("cid", adapter.customAd.cid).commit();
			preferences.edit().putString("nid", adapter.getRation().nid).commit();
			preferences.edit().putInt("type", adapter.getRation().type).commit();
			preferences.edit().putString("appName", adapter.customAd.appName).commit();
			preferences.edit().putInt("cw", adapter.customAd.cW).commit();
			preferences.edit().putInt("ch", adapter.customAd.cH).commit();
			preferences.edit().putString("dr", adapter.screenOrientation).commit();
			preferences.edit().putString("country", adapter.configCenter.getCountryCode()).commit();
			preferences.edit().putString("iurl", adapter.customAd.impUrlStrings).commit();
			preferences.edit().putString("curl", adapter.customAd.clickUrlStrings).commit();
			new Thread(new SplashLoadTask(adapter)).start();
		} else if (adapter.configCenter.getAdType() == 2) {
			String html;
			switch (adapter.customAd.type) {
			case 1:
				L.d("AdsMOGO SDK", "Serving custom type: image");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "image  imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				html = adapter.configCenter.getAdSize() == 3
						? "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img>",
						"100%", "100%", adapter.customAd.imageLink)
						: "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img>",
						pw, ph, adapter.customAd.imageLink);
				break;
			case 2: {
				L.d("AdsMOGO SDK", "Serving custom type: icon");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "icon imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				if (TextUtils.isEmpty(adapter.customAd.adText)) {
					L.e("AdsMOGO SDK", "icon adText is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				Extra extra;
				try {
					extra = adapter.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "icon extra is null:" + e);
					adapter.notifyAdResult(false, null);
					return;
				}
				if (extra == null) {
					L.e("AdsMOGO SDK", "icon extra is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				String bgColor = extra.bgColor;
				String textColor = extra.textColor;
				if (!TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(bgColor)) {
					html = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
							+ String.format("<div style='width:320px;height:50px;background-color:%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" style='width:44px;height:44px;float:left;padding-bottom:3; padding-left:3; padding-right:6; padding-top:3;' src='%s'></img> <table width=\"267\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ><tr height=\"50\"><td height=\"50\"align=\"left\" style=\"color:%s\">%s</td></tr></table></div>",
							"#" + bgColor, adapter.customAd.imageLink, "#" + textColor, adapter.customAd.adText);
					break;
				}
				L.e("AdsMOGO SDK", "icon fgColor or bgColor is null");
				adapter.notifyAdResult(false, null);
				return;
			}
			case 6:
				L.d("AdsMOGO SDK", "Serving custom type: html");
				if (TextUtils.isEmpty(adapter.customAd.adText)) {
					L.e("AdsMOGO SDK", "html adText is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				html = adapter.customAd.adText;
				break;
			case 7:
				L.d("AdsMOGO SDK", "Serving custom type: gif");
				if (TextUtils.isEmpty(adapter.customAd.imageLink)) {
					L.e("AdsMOGO SDK", "gif imageLink is null");
					adapter.notifyAdResult(false, null);
					return;
				}
				html = adapter.configCenter.getAdSize() == 3
						? "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img>",
						"100%", "100%", adapter.customAd.imageLink)
						: "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>"
						+ String.format("<img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='%s' height='%s' src='%s'></img>",
						pw, ph, adapter.customAd.imageLink);
				break;
			default:
				L.e("AdsMOGO SDK", "Unknown custom type!");
				adapter.notifyAdResult(false, null);
				return;
			}
			if (TextUtils.isEmpty("mogoHtml")) {
				L.e("AdsMOGO SDK", "mogoHtml is null");
				adapter.notifyAdResult(false, null);
			} else {
				Handler handler = adapter.configInterface.getHandler();
				if (handler != null) {
					handler.post(new ShowHtmlTask(adapter, html));
				}
			}
		} else {
			L.e("AdsMOGO SDK", "nonsupport type");
			adapter.notifyAdResult(false, null);
		}
	}

	static String buildImpressionUrl(PublicCustomAdapter adapter) {
		// Same random host choice as buildCustomUrl, with the unformatted click path appended.
		int index = (int) (new Random().nextDouble() * AndroidRequestDomain.getThirdDomains().size());
		return AndroidRequestDomain.getSecondDomain()
				+ AndroidRequestDomain.getThirdDomains().get(index) + adapter.clickUrlFormat;
	}

	/**
	 * Fetches the image, then writes it as PNG into the app data directory under a file named by
	 * md5Hex(appid). imgstate is 0 on success and 1 on failure, and the finally block saves it
	 * even when the catch returns null. The file name uses the appid argument, while the
	 * preference name uses configCenter's appid.
	 */
	public final Bitmap downloadBitmap(String url, String appid) {
		Bitmap mBitmap = null;
		SharedPreferences preferences = activity.getSharedPreferences(configCenter.getAppid()
				+ "MOGO" + getRation().type, activity.MODE_PRIVATE);
		int imgstate = 1;
		try {
			URL url1 = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			InputStream in = conn.getInputStream();
			mBitmap = BitmapFactory.decodeStream(in);
			String path = "/data/data/" + GetUserInfo.getPackageName(activity)
					+ "/" + AndroidUtilTool.md5Hex(appid);
			FileOutputStream fos = new FileOutputStream(path);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			in.close();
			mBitmap.recycle();
			conn.disconnect();
			imgstate = 0;
			L.i("AdsMOGO SDK", "splashAD load img ok");
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "splashAD network resource failed");
			e.printStackTrace();
			imgstate = 1;
			return null;
		} finally {
			preferences.edit().putInt("imgstate", imgstate).commit();
		}
		return mBitmap;
	}

	public final CustomAd requestAd(String rationKey, int ration) {
		if(activity == null){
			return null;
		}
		// The dot becomes an underscore for the URL, for example 2.0 becomes "2_0".
		String density_String = density + "";
		density_String = density_String.replaceAll("\\.", "_");
		boolean isHorizontal = AndroidScreenCalc.getScreenIsHorizontal(activity);
		screenOrientation = isHorizontal ? "2":"1";
		String custom_ad;
		String c = "";
		try {
			String appid = configCenter.getAppid();
			String adtype = "";
			// Ad type maps to the request adtype: 2 to "1", 16 to "10", 32 to "12"; any other type
			// leaves it empty.
			if (configCenter.getAdType() == 2) {
				adtype = "1";
			} else if (configCenter.getAdType() == 16) {
				adtype = "10";
			} else if (configCenter.getAdType() == 32) {
				adtype = "12";
			}
			String country = configCenter.getCountryCode();
			String uuid = GetUserInfo.getDeviceID(activity);
			String internet = GetUserInfo.getNetworkType(activity);
			String city = configCenter.getCityName();
			String imei = GetUserInfo.getImei(activity);
			String anid = GetUserInfo.getAndroidId(activity);
			String mac = GetUserInfo.getIDByMAC(activity).replace(":", "");
			// An empty city is sent as "n", and a country that is not exactly two letters becomes
			// "cn".
			if (TextUtils.isEmpty(city)) {
				city = "n";
			}
			if (TextUtils.isEmpty(country) || country.length() != 2) {
				country = "cn";
			}
			// The template depends on the ration type (45, 27, 48, 54 or other) and on adtype.
			// Each AndroidRequestDomain template takes a different argument list, so the order
			// here must match its template. Combinations with no template report failure and
			// return null.
			if (ration == 45) {// ration:exchange
				if (adtype.equals("12")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlExchange_splash, appid, country, adtype, "2",
							internet, city, uuid,
							configCenter.getAdps(), screenOrientation,imei,anid,mac);
				} else if (adtype.equals("1")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlExchange, appid, country, adtype, "2",
							internet, city, bannerWidth, bannerHeight, density_String, uuid,imei,anid,mac);
				} else {
					L.e("AdsMOGO SDK", "nonsupport type");
					notifyAdResult(false, null);
					return null;
				}
			} else if (ration == 27) {// ration:mogo
				custom_ad = String.format(
						AndroidRequestDomain.urlMogo, appid, country, rationKey,
						adtype, "2", internet, city, uuid,imei,anid,mac);
				// Request fields are joined in this order and turned into the hex value sent as
				// header "c", for ration 27 only.
				String str = appid + adtype + country + "2" + internet + uuid+ rationKey+ "SIGNING_SECRET_PLACEHOLDER";
				c = AndroidUtilTool.convertToHex(str);
			} else if (ration == 48) {// ration:competing ad48

				if (adtype.equals("10")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlPremium_defind, appid, country, rationKey,
							adtype, "2", internet, city,
							this.configCenter.getWidth(),
							this.configCenter.getHeight(), uuid,imei,anid,mac);
				} else if (adtype.equals("12")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlPremium_splash, appid, country, rationKey,
							adtype, "2", internet, city,
							this.configCenter.getWidth(),
							this.configCenter.getHeight(), uuid,this.configCenter.getAdps(), screenOrientation,imei,anid,mac);
				} else if (adtype.equals("1")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlPremium, appid, country, rationKey,
							adtype, "2", internet, city, bannerWidth,
							bannerHeight, density_String, uuid,imei,anid,mac);
				} else {
					L.e("AdsMOGO SDK", "nonsupport type");
					notifyAdResult(false, null);
					return null;
				}
			} else if (ration == 54) {
				if(adtype.equals("12")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlRecommend_splash, appid, country, rationKey,
							adtype, "2", internet,
							city, uuid,this.configCenter.getAdps(), screenOrientation,imei,anid,mac);
				}else if (adtype.equals("1")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlRecommend, appid, country, rationKey,
							adtype, "2", internet,
							city, bannerWidth, bannerHeight, density_String, uuid,imei,anid,mac);
				} else {
					L.e("AdsMOGO SDK", "nonsupport type");
					notifyAdResult(false, null);
					return null;
				}
			} else {
				// Other rations fall through here; any adtype other than "10" or "12", including
				// the empty one, uses the banner template with banner size and density.
				if (adtype.equals("10")) {
					custom_ad = String.format(
							AndroidRequestDomain.urlCustom_defind, appid, country, rationKey,
							adtype,this.configCenter.getWidth(),this.configCenter.getHeight(), uuid,imei,anid,mac);
				}else if(adtype.equals("12")){
					custom_ad = String.format(
							AndroidRequestDomain.urlCustom_splash, appid, country, rationKey,
							adtype,this.configCenter.getWidth(),this.configCenter.getHeight(), uuid,this.configCenter.getAdps(), screenOrientation,imei,anid,mac);
				} else{
				custom_ad = String.format(
						AndroidRequestDomain.urlCustom, appid, country, rationKey,
						adtype,bannerWidth, bannerHeight, density_String, uuid,imei,anid,mac);
				}
			}
		} catch (Exception e) {
			// Any exception while building, such as a null returned by a GetUserInfo call, reports
			// failure and returns null.
			L.e("AdsMOGO SDK", "getPublicCustom err:" + e);
			notifyAdResult(false, null);
			return null;
		}
		// request ad
		HttpGet getMethod = new HttpGet(buildCustomUrl(custom_ad));
		// buildCustomUrl is called again, so the logged URL can name a different host than the one
		// requested.
		L.i("AdsMOGO SDK", "getAD Url:" + buildCustomUrl(custom_ad));
		if (ration == 27) {
			getMethod.setHeader("c", c);
		}
		HttpResponse response;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Connect and read each get TIMEOUT_TIME on their own.
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					TIMEOUT_TIME);
			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_TIME);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			response = httpClient.execute(getMethod);
			HttpEntity entity = response.getEntity();
			// An empty body or missing entity returns null without reporting; the caller handles
			// null. Protocol and IO errors are only logged and also give null.
			if (entity != null) {
				String jsonString = EntityUtils.toString(entity, "UTF-8");
				if (!TextUtils.isEmpty(jsonString)) {
					return parseCustom(jsonString);
				} else {
					L.e("AdsMOGO SDK","PublicCustom jsonString is null");
					return null;
				}
			} else {
				L.e("AdsMOGO SDK", "PublicCustom entity is null");
				return null;
			}
		} catch (ClientProtocolException e) {
			L.e("AdsMOGO SDK", "Caught ClientProtocolException in getAd()",
					e);
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "Caught IOException in getAd()", e);
		} 
		return null;
	}

	/**
	 * Splash results are not handled here. On success the bridge reports the show and the timer is
	 * cancelled before the listener is checked.
	 */
	public final void notifyAdResult(boolean isSucceed, ViewGroup view) {
		if (configCenter.getAdType() == 32) {
			return;
		}
		if(isSucceed && webView != null && webView instanceof AndroidWebViewBridge){
			((AndroidWebViewBridge)webView).bridge.reportShow(view, "", getRation().type + "");
		}
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			// When RIBAdcount is null, only a log is written and the listener is kept, because it
			// is cleared only in the else branch.
			if (RIBAdcount == null) {
				L.e("AdsMOGO SDK", "RIBAdcount is null");
			}else{
				String cid = "";
				if(customAd != null && ! TextUtils.isEmpty(customAd.cid)){
					cid = customAd.cid;
				}
				// Key and value are both "cid|type", for example "|27" when cid is empty and the
				// ration type is 27.
				RIBAdcount.getNidAndType().put(cid+"|"+getRation().type, cid+"|"+getRation().type);
				if (!isSucceed) {
					adsMogoCoreListener.requestAdFail(view);
				} else {
					if (webView != null) {
						webView.setVisibility(View.VISIBLE);
					}
					if(configCenter.getAdType() == 16){
						adWidth = AndroidScreenCalc.convertToScreenPixels(configCenter.getWidth(), density);
						adHeight = AndroidScreenCalc.convertToScreenPixels(configCenter.getHeight(), density);
						adsMogoCoreListener.requestAdSuccess(view,getRation().type,(int)adWidth,(int)adHeight);
					}else if (configCenter.getAdType() == 2){

						// isCc banners are moved into a new centred containerLayout, which
						// showClickOverlay later draws over; other banners go to the listener as
						// they are.
						if (!customAd.isCc) {
							adsMogoCoreListener.requestAdSuccess(view, getRation().type,(int)adWidth,(int)adHeight);
						} else {
							containerLayout = new RelativeLayout(activity);
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
									(int) adWidth,(int) adHeight);
							lp.addRule(RelativeLayout.CENTER_IN_PARENT,
									RelativeLayout.TRUE);
							try {
								if (view.getParent() != null) {
									((ViewGroup) (view.getParent()))
											.removeView(view);
								}
								containerLayout.addView(view, lp);

							} catch (Exception e) {
								e.printStackTrace();
							}
							adsMogoCoreListener.requestAdSuccess(
									containerLayout, getRation().type,(int)adWidth,(int)adHeight);
						}
					}
				
				}
				// Cleared after the first result, so a later timeout or image error after success
				// delivers nothing. Types other than 2 and 16 deliver no success yet still clear
				// it.
				adsMogoCoreListener = null;
				
			}
		}
	
	}

	@Override
	public final void checkAppRepeated() {
		// Checked only for an ad with a package name that is not marked isExtend.
		if (customAd != null
				&& !TextUtils.isEmpty(customAd.pn)
				&& !customAd.isExtend) {
			RepeatCheck.isAppRepeated(activity, customAd.pn);

		}
	}
	
	public final void showHtml(String content) {
		// Tracking JS comes from the ad first, then from the config; in both cases isJsCount
		// becomes true, which turns off native click counting in sendCountClick and
		// showClickOverlay. This runs before the activity and content checks.
		if(customAd.ad_js_list!=null&&customAd.ad_js_list.size()>0){
			L.e("AdsMOGO SDK","使用AD中的js");
			jsList = customAd.ad_js_list;
			configCenter.setIsJsCount(true);
		} else if(configCenter.getMogo_js()!=null&&configCenter.getMogo_js().size()>0){
			L.e("AdsMOGO SDK","使用getinfo中的js");
			jsList = configCenter.getMogo_js();
			configCenter.setIsJsCount(true);
		}else{
			L.e("AdsMOGO SDK","使用之前逻辑发送统计");
			configCenter.setIsJsCount(false);
		}
		if (activity == null || TextUtils.isEmpty(content)) {
			return;
		}
		// Rich-media path: only for isRm type 6 content that mentions "mraid.js" after position 0.
		// The quoted script name is replaced by two script sources on the second domain. This view
		// is not added to the layout here and gets no javascriptInterface.
		if(customAd.isRm&&customAd.type==6&& content.indexOf("mraid.js")>0){
			String jsName = "\"mraid.js\"";
			String replace = "\""+AndroidRequestDomain.getSecondDomain()+"/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\"></script><script type=\"application/javascript\" src=\""+AndroidRequestDomain.getSecondDomain()+"/SDK/IOS/rm/mogoRM/android_mraid.js\"";
			
			content = content.replace(jsName, replace);
			webView = new AndroidRMWebView(activity, new RmBridgeListener(this), true);
			webView.setOnTouchListener(new RmTouchListener(this));
			webView.loadDataWithBaseURL(null,content,"text/html", "UTF-8", null);
			return;
		}
	
		// Standard path: the bridge view is told whether page JS does the counting, and the page
		// reaches MyJavaScriptInterface as "javaScriptInterface".
		webView = new AndroidWebViewBridge(activity, configCenter.getIsJsCount());
		webView.setWebViewClient(new CustomWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.addJavascriptInterface(new MyJavaScriptInterface(this),
				"javaScriptInterface");
		
		// Kept invisible until notifyAdResult reports success and makes it visible.
		webView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams((int) adWidth, (int) adHeight);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		configInterface.addMogoView(webView, adParams);
		
		// On API 11 and above, setLayerType is found by reflection and set to software; a failure
		// is ignored. The background is transparent on every API level.
		if(android.os.Build.VERSION.SDK_INT>=11){
			try {  
			    Method method = webView.getClass().getMethod( "setLayerType", new Class[] { int.class, Paint.class });  
			    method.invoke(webView, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(View.class), null);  
			} catch (Exception e) {  
			} 
    		webView.setBackgroundColor(0);
    	}else{
    		webView.setBackgroundColor(0);
    	}
		webView.loadDataWithBaseURL(null,content,"text/html", "UTF-8", null);
		// The touch listener depends on the ad type; isCc banners also mark the ration as isCc for
		// later code.
		if (configCenter.getAdType() == 2) {
			if (customAd != null) {
				// for cc ads
				if (customAd.isCc) {
					getRation().isCc = true;
					webView.setOnTouchListener(new TwoStepBannerTouchListener(this));
				} else {
					webView.setOnTouchListener(new BannerTouchListener(this));
				}

			}

		}else if(configCenter.getAdType() == 16){
			//点击只发统计
			webView.setOnTouchListener(new InterstitialTouchListener(this));
		}
		
	}
	/**
	 * Reports the click to the bridge, then acts on linkType: 1 in-app browser, 7 deep link or app
	 * launch, 3 dial, 4 video, 5 audio, 2 download, and any other value through
	 * AdapterFactory.open. backup_ration is handed to every fallback opener.
	 */
	public final void handleClick(){
		if (webView != null && customAd != null && customAd.link != null && webView instanceof AndroidWebViewBridge ) {
			((AndroidWebViewBridge) webView).bridge.reportClick(customAd.link, "", configCenter.getAdType() + "");
		}
		if(activity == null){
			return;
		}
		List backup_ration = adsMogoConfigInterfaceReference.get().getAndroidConfigCenter().adsMogoConfigDataList.getCurConfigData().getRationList();
		
		// A type 8 resource with a click URL replaces the link before dispatch.
		if(!TextUtils.isEmpty(customAd.ad_res_clkUrl)&&customAd.ad_res_type == 8){
			customAd.link = customAd.ad_res_clkUrl;
		}
		if (customAd == null || customAd.link == null) {
			L.w("AdsMOGO SDK", "In onInterceptTouchEvent(), but custom.link is null");
		} else if (customAd.linkType != 2) {

			if (customAd.linkType == 1) {
				if(webView != null && webView instanceof AndroidWebViewBridge ){
					((AndroidWebViewBridge)webView).bridge.setOpenType(1);
				}
				// The adapter is stored under its toString() id in both registries, and the
				// browser activity gets that id as "sendClickSingleton". If the launch fails, only
				// the AdapterRegistry entry is removed, then the link opens through
				// AdapterFactory.
				AdapterRegistry.init();
				WebViewRegistry.init();
				String adapterId = toString();
				try {
					AdapterRegistry.getRegistry().put(adapterId, this);
					WebViewRegistry.getRegistry().put(adapterId, this);

					Intent intent = new Intent(activity, AndroidWebView.class);
					Bundle bundle = new Bundle();
					bundle.putString("link", customAd.link);
					bundle.putString("sendClickSingleton", adapterId);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					// The click is counted once on either path, after the open attempt.
					sendCountClick();
				} catch (Exception e) {
					AdapterRegistry.getRegistry().remove(adapterId);
					if(webView != null && webView instanceof AndroidWebViewBridge ){
						((AndroidWebViewBridge)webView).bridge.setOpenType(2);
					}
					AdapterFactory.open(activity,backup_ration,customAd.link);
					sendCountClick();
				}

			} else if (customAd.linkType == 7) {
				if(webView != null && webView instanceof AndroidWebViewBridge ){
					((AndroidWebViewBridge)webView).bridge.setOpenType(2);
				}
				// Counted before opening, so a failed launch, which only shows a toast, still
				// counts.
				sendCountClick();
				try {
					Uri mUri = Uri.parse(customAd.link);
					// A link with "://" opens as a view intent; otherwise the app named by
					// launchPackage is launched.
					if (customAd.link.contains("://")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(mUri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}
					else {
					  PackageManager packageManager = activity.getPackageManager();
					  Intent mainIntent = packageManager.getLaunchIntentForPackage(launchPackage);
					  activity.startActivity(mainIntent);
					}
				} catch (Exception e) {
					L.w("AdsMOGO SDK", "onclick open activity err:" + e);
					Toast.makeText(activity, "打开应用失败", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				if(webView != null && webView instanceof AndroidWebViewBridge ){
					((AndroidWebViewBridge)webView).bridge.setOpenType(2);
				}
				Uri uri = Uri.parse(customAd.link);
				try {
					if (customAd.linkType == 3) {
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(it);
					} else if (customAd.linkType == 4) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "video/*");
						activity.startActivity(intent);
					} else if (customAd.linkType == 5) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "audio/*");
						activity.startActivity(intent);
					} else {
						AdapterFactory.open(activity, backup_ration, customAd.link);
					}
					// Counted only when the open call did not throw.
					sendCountClick();
				} catch (Exception e) {
					L.w("AdsMOGO SDK",
							"onclick open activity err:" + e);
				}
			}
		} else {
			if(webView != null && webView instanceof AndroidWebViewBridge ){
				((AndroidWebViewBridge)webView).bridge.setOpenType(2);
			}
			// launchType 2 downloads directly, or after a confirm dialog when the config asks for
			// one; any other launchType shows the app info dialog.
			if(customAd.launchType == 2){
				if(this.configInterface.getDownloadIsShowDialog()){
				String str_sure = "提示";
				String str_message = "确定要下载吗?";
				String str_sure_button = "确认";
				String str_cancel_button = "取消";
				// The dialog text is Chinese for country "cn" and English otherwise; the starting
				// values already equal the "cn" text.
				if(this.configCenter.getCountryCode().equalsIgnoreCase("cn")){
					str_sure = "提示";
					str_message = "确定要下载吗?";
					str_sure_button = "确认";
					str_cancel_button = "取消";
				}else{
					str_sure = "Message";
					str_message = "Are you sure you want to download?";
					str_sure_button = "OK";
					str_cancel_button = "Cancel";
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
				builder.setMessage(str_message).setTitle(str_sure).setPositiveButton(str_sure_button, new ConfirmDownloadListener(this, backup_ration)).setNegativeButton(str_cancel_button, new CancelDownloadListener(this));
				builder.create();
				builder.show();
				if(webView != null && webView instanceof AndroidWebViewBridge ){
					((AndroidWebViewBridge)webView).bridge.reportDownloadPrompt("",getRation().type + "", customAd.appName, customAd.promptInstall + "");
				}
				}else{
					// Without the dialog, the download service starts at once, followed by click
					// counting, the count service and the repeat check.
					AndroidUtilTool.startDownloadService(
							customAd.promptInstall, customAd.link, customAd.appName,
							activity, customAd.cpapkg, customAd.cpaiurl,
							customAd.cparurl, customAd.cpadurl,backup_ration);
					sendCountClick();
					startCountService(getRation().type);
					checkAppRepeated();
				}
			}else{
				// isLand is true only for landscape; square or undefined orientation counts as
				// portrait.
				Configuration cfg = activity.getResources().getConfiguration(); 
				boolean isLand = false;
				if(cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) { 	  
					isLand = true;	      
				}else if(cfg.orientation == Configuration.ORIENTATION_PORTRAIT) { 
					isLand = false;
				}
					new ShowInfoDialog(activity,
							customAd.iconLink, customAd.appName,
							customAd.appDes, customAd.imageUrlList,
							customAd.link, customAd.promptInstall,
							customAd.cpapkg, customAd.cpaiurl,
							customAd.cparurl, customAd.cpadurl,isLand,configCenter.getPngSize(),new ShowInfoDialogListener(this),backup_ration)
							.show();
					if(webView != null && webView instanceof AndroidWebViewBridge ){
						((AndroidWebViewBridge)webView).bridge.reportDownloadPrompt("",getRation().type + "", customAd.appName, customAd.promptInstall + "");
					}
					// This path starts the count service but does not call sendCountClick;
					// ShowInfoDialogListener is handed the adapter.
					startCountService(getRation().type);
			}
		}
	}

	@Override
	public final void countClick() {
		sendCountClick();
	}

	/**
	 * Reports failure with the current view; after a success the listener is already cleared, so
	 * nothing is delivered.
	 */
	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "html img load time out");
		notifyAdResult(false,webView);
	}

	/**
	 * The browser lifecycle methods below forward events only when the ad view is an
	 * AndroidWebViewBridge.
	 */
	@Override
	public void openMogoBrowser() {
		if(	webView != null && webView instanceof AndroidWebViewBridge ){
			((AndroidWebViewBridge)webView).bridge.onBrowserOpen();
		}	
	}

	@Override
	public void mogoBrowserClose() {
		if(	webView != null && webView instanceof AndroidWebViewBridge ){
			((AndroidWebViewBridge)webView).bridge.onBrowserClose();
		}	
	}

	public final void sendCountClick() {
		// Native counting happens only when page JS does not count, and only for ad types 2 and
		// 16; it is skipped when the core reference is gone.
		if (!configCenter.getIsJsCount() && (configCenter.getAdType() == 2 || configCenter.getAdType() == 16)) {
			AndroidCore cc = adsMogoCoreReference.get();
			if(cc != null){
				cc.countClick(getRation());
			}
		}
		L.v("AdsMOGO SDK", "sendCountClick finish");
	}

	@Override
	public boolean onClickCloseButton() {
		AndroidInterstitialCore ic = adsMogoInterstitialCoreReference
				.get();
		if(ic != null){
			return ic.handleCloseButton();
		}		
		return false;
	}

	@Override
	public void mogoBrowserFinish() {
		if(	webView != null && webView instanceof AndroidWebViewBridge ){
			((AndroidWebViewBridge)webView).bridge.onBrowserFinish();
		}	
	}

	@Override
	public void mogoBrowserJump() {
		if(	webView != null && webView instanceof AndroidWebViewBridge ){
			((AndroidWebViewBridge)webView).bridge.onBrowserJump();
		}	
	}

	/**
	 * Set by showHtml; null until then, in which case no tracking scripts are loaded.
	 */
	private List jsList = null;
	/**
	 * Runs each tracking script as a javascript: URL, then loads one handshake script. Nothing
	 * happens when no view exists.
	 */
	public final void sendHandshake() {
		if(webView != null){
			if(jsList!=null&&jsList.size()>0){
				for(int i=0;i<jsList.size();i++){
					String js = (String) jsList.get(i);
					String loadUrl = "javascript:"+js;
					webView.loadUrl(loadUrl);
				}
			}
			// "24,25" when AndroidUtil reports jump support, otherwise "25".
			String supportedInAppJumpsStr = AndroidUtil.isJumpSupported(activity) ? "24,25" : "25";
			JSONArray impUrls = new JSONArray();
			// Null URL lists or other errors are swallowed and leave the arrays empty.
			try{
				if(customAd!=null&&customAd.impUrls.size()>0){
					ArrayList<String> urlArray = customAd.impUrls;
					for(int i=0;i<urlArray.size();i++){
						String url = urlArray.get(i);
						impUrls.put(url);
					}
				}
			}catch(Exception e){
				
			}
			JSONArray clkUrls = new JSONArray();
			try{
				if(customAd!=null&&customAd.clickUrls.size()>0){
					ArrayList<String> urlArray = customAd.clickUrls;
					for(int i=0;i<urlArray.size();i++){
						String url = urlArray.get(i);
						clkUrls.put(url);
					}
				}
			}catch(Exception e){
				
			}
			// These are double strings in pixels, for example "640.0".
			String width = adWidth+"";
			String height = adHeight+"";
			String cid = "";
			if(customAd!=null&&!TextUtils.isEmpty(customAd.cid)){
				cid = customAd.cid;
			}
			// "3" only for download links (linkType 2) with launchType 1; every other case sends
			// "0".
			String launchType = "0";
			if(customAd.linkType == 2){
				if(customAd.launchType == 1){
					launchType = "3";
				}
			}
			HashMap<String, String> result = RIBAdcount.getNidAndType();
			if(result == null){
				result = new HashMap<String, String>();
			}
			// The current "cid|type" key is added only for the join and then removed. If it was
			// already there, for example from notifyAdResult, it is gone afterwards.
			result.put(cid+"|"+getRation().type, cid+"|"+getRation().type);
			String nidAndType = AndroidUtil.joinNidAndType(result);
			result.remove(cid+"|"+getRation().type);
			// creative is 10 for ad type 16 and 1 for all other types.
			int creative = 1;
			if(this.configCenter.getAdType() == 16){
				creative = 10;
			}else if(this.configCenter.getAdType() == 2){
				creative = 1;
			}
			String handshakeJs = AndroidUtil.buildHandshakeJs(activity, supportedInAppJumpsStr, creative, AndroidUtil.getHandshakeVersion(), AndroidUtil.getHandshakeVersion(), AndroidUtil.getHandshakeExtra(), "",
					nidAndType, getRation().type + "", cid,
					configCenter.getAppid(), configCenter.getCountryCode(),impUrls,clkUrls,width,height,launchType);
			L.e("AdsMOGO SDK", "握手JS   "+handshakeJs);
			webView.loadUrl(handshakeJs);	
		}else{
			L.d("AdsMOGO SDK", "记载JS，握手时webview为null");
		}
	}

	/**
	 * Called from page JS; Android runs these methods off the UI thread, so the load path posts
	 * its work to the handler.
	 */
	public static final class MyJavaScriptInterface{
		final PublicCustomAdapter adapter;
		public MyJavaScriptInterface(PublicCustomAdapter adapter){
			this.adapter = adapter;
		}
		@JavascriptInterface
		public final void adsmogoImageOnError(){
			PublicCustomAdapter.markImageLoaded(adapter, true);
			L.e("AdsMOGO SDK", "image err");
			// An image error reports failure straight away, passing the current ad view.
			adapter.notifyAdResult(false, adapter.webView);
		}
		
		@JavascriptInterface
		public final void adsmogoImageOnload(){
			PublicCustomAdapter.markImageLoaded(adapter, true);
			Handler handler = adapter.configInterface.getHandler();
			if(handler != null){
				// With no handler, the load is not reported from here.
				handler.post(new AdLoadedTask(adapter));
			}
		}	
	}
}
