/*
 * Runs one server-to-server interstitial ad from request through display to click handling.
 * handle() reads config extras, starts a timeout and launches a background request.
 * buildRequestUrl, buildPostParams and postS2sRequest assemble and send a signed form POST, and
 * parseS2sXml turns the XML reply into an AdResponse, first rewriting the XML when the advertised
 * package is already installed. Depending on the reply, the ad is handed with its networks list to
 * an S2sInterstitialCore, shown as a popup, started as a video activity, or loaded into a WebView
 * that showInterstitialAd places in a full-screen or rich-media dialog. Clicks are routed by
 * landing type in handleS2sClick, and results reach the core listener through
 * sendInterstitialRequestResult, with adResponse, webView, configCenter and the Ration's nid and
 * type shared across all of these steps.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.av.AndroidWebView;
import galbefen.app.android.av.AndroidWebViewBridge;
import galbefen.app.android.av.RmDialogController;
import galbefen.app.android.av.ShowFullScreenDialog;
import galbefen.app.android.av.ShowInfoDialog;
import galbefen.app.android.controller.AdapterRegistry;
import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.controller.WebViewRegistry;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.encryption.MD5;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.itl.AndroidInterstitial;
import galbefen.app.android.itl.InterstitialPopup;
import galbefen.app.android.itl.InterstitialRegistry;
import galbefen.app.android.model.obj.Extra;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.model.obj.AdResponse;
import galbefen.app.android.mriad.view.AndroidRMWebView;
import galbefen.app.android.util.AdsLogger;
import galbefen.app.android.util.AndroidRequestDomain;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.AndroidUtil;
import galbefen.app.android.util.AndroidUtilTool;
import galbefen.app.android.util.GetUserInfo;
import galbefen.app.android.util.RepeatCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * S2S插屏广告实现类
 */
public class AndroidItlAdapter extends AndroidAdapter {
	/**
	 * Created lazily by showS2sSdkAd, and only when the reply lists networks. While it is
	 * non-null, its adRequestSucceeded and interstitialEnded flags steer showInterstitialAd and
	 * sendInterstitialRequestResult, and it receives the impression and click reports.
	 */
	S2sInterstitialCore sdkNetworkDispatcher;
	/**
	 * 广告素材Id
	 */
	private String nid = "";

	/**
	 * 广告类型
	 */
	private int adType = 0;

	private static final String TAG = "AdsMOGO SDK";

	/**
	 * Auto-close delay handed to ShowFullScreenDialog. handle() first takes it from the config
	 * extra's ach; showInterstitialAd replaces it with the reply's ach times 1000 when that is
	 * non-zero, so a reply value of 5 gives 5000. Zero means the dialog's close thread is never
	 * started.
	 */
	private int autoCloseTime = 0;
	/**
	 * Taken from the config extra's ib and passed unchanged to ShowFullScreenDialog; the initial 1
	 * applies only when handle() finds no extra.
	 */
	private int interactionBehavior = 1;

	/**
	 * Holds either an AndroidRMWebView, for rich-media replies whose mraid.js reference was
	 * replaced, or an AndroidWebViewBridge otherwise. Many callbacks check for the bridge type and
	 * do nothing for the RM view or for null.
	 */
	WebView webView;
	/**
	 * Read from a throwaway WebView in handle() and sent as P11; it stays empty if that read
	 * throws.
	 */
	private String userAgent = "";
	/** 广告html中是否包含AdsMOGO加载地址：-1未设置，0否，1是 **/
	int adsmogoJsFlag = -1;

	int jsMode = 0;
	/**
	 * 设备方向
	 */
	private boolean isHorizontal = false;
	/** 广告请求路径格式 **/
	private String requestUrlFormat = "%s%s/ad/%s/%s/%s?imei=%s&anid=%s&mac=%s&uuid=%s";
	/**
	 * Filled as scheme, subdomain and name to build the load-action address that loadAdView
	 * searches for in ad HTML.
	 */
	String domainUrlFormat = "%s://%s.%s.com";
	/** 服务器响应数据 **/
	AdResponse adResponse;
	/**
	 * Set by buildPostParams from the Ration key and reused in the request signature, so
	 * buildPostParams must run before the signature is computed.
	 */
	private String appKey;
	/**
	 * Filled by buildPostParams with the MAC string as read, colons included; buildRequestUrl
	 * strips colons only from its own local copy.
	 */
	private String macAddress;
	/**
	 * Set by buildRequestUrl from the config center; postS2sRequest reads it for the signature, so
	 * the URL must be built before the POST is sent.
	 */
	private String appId;
	private ShowFullScreenDialog fullScreenDialog;
	RmDialogController rmDialogController;
	InterstitialPopup interstitialPopup;
	/**
	 * Set once parseS2sXml meets an ad_pop tag and never cleared in this class; it selects the
	 * popup path in loadAdView and showInterstitialAd and suppresses the bridge notice in
	 * sendInterstitialShowSucceed.
	 */
	boolean isAdPop = false;
	AndroidConfigInterface configInterface;
	AndroidConfigCenter configCenter;
	/**
	 * Scripts injected by handshakeWebView. loadJsResources fills it from the ad's own JS URLs or
	 * from the config's list; while it is null nothing is injected.
	 */
	private List jsList = null;
	/**
	 * Screen density used for dp conversion and the loading spinner size. It is set in handle()
	 * and again in showS2sApiAd, and sent as P30, where it reads 0.0 if handle() has not run yet.
	 */
	private double density;

	/**
	 * Cached in handle() and used by buildRequestUrl and the loading views; the other methods
	 * fetch the activity afresh from the config reference each time.
	 */
	private Activity activity;
	RelativeLayout loadingLayout;
	/**
	 * Receives a what=1 message from showS2sApiAd when the reply is a video; MessageHandler is
	 * constructed with this adapter.
	 */
	private Handler mainHandler = new MessageHandler(this);

	/**
	 * Keeps the Ration's starting nid and type so sendInterstitialRequestResult can restore them
	 * after parseS2sXml has overwritten them for a request that then fails.
	 */
	public AndroidItlAdapter(AndroidConfigInterface configInterface,
			Ration ration) {
		super(configInterface, ration);
		nid = ration.nid;
		adType = ration.type;
		AdsLogger.debug(TAG, "start AndroidItlAdapter");
	}

	/**
	 * Scans the reply once with a pull parser, only to read the pn and opt texts under the root
	 * element. The result object is created at the MogoADJson start tag, so pn or opt appearing
	 * before it are ignored, and a later duplicate tag overwrites an earlier value. Any exception
	 * leaves the returned value null, even if the root had already been seen.
	 */
	private AdJsonResult parseAdJson(InputStream inputStream, String pnName,
			String optName) {
		String name = "";
		AdJsonResult rtn = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			AdJsonResult entity = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("MogoADJson".equals(name)) {
						entity = new AdJsonResult(this);
					} else if (pnName.equals(name) && entity != null) {
						entity.setPn(parser.nextText());
					} else if (optName.equals(name) && entity != null) {
						entity.setOpt(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			rtn = entity;
		} catch (Exception e) {

		}
		return rtn;

	}

	/**
	 * 根据key,xml，得到value
	 */
	private static String extractXmlTag(String tag, String respone) {
		// Takes the text between the first opening tag and the closing tag that follows, by
		// splitting the string. Example: tag networks on <a><networks>X</networks></a> gives
		// <networks>X</networks>, but for ad2 only X is returned, so its children can be spliced
		// straight into a new document. A missing tag gives an empty string.
		String result = "";
		try {
			if (respone.indexOf("<" + tag + ">") != -1) {
				String[] strs = respone.split("<" + tag + ">");
				if (strs != null && strs.length > 1) {
					String[] str = strs[1].split("</" + tag + ">");
					if (str != null && str.length > 0) {
						result = str[0];
					}
				}
			}
		} catch (Exception e) {
			AdsLogger.error(TAG, e.getMessage());
		}
		// An empty result is returned bare so callers can concatenate it without adding an empty
		// element.
		if (!result.equals("") && !tag.equals("ad2")) {
			return "<" + tag + ">" + result + "</" + tag + ">";
		} else {
			return result;
		}
	}

	/**
	 * hashmap转json
	 */
	private static String mapToJson(HashMap map) {
		String jsonStr = null;
		if (null != map) {
			try {
				// Used for a network entry with several child fields: each child tag name becomes
				// a JSON key. The result is null for a null map or when JSONObject construction
				// throws.
				JSONObject jobj = new JSONObject(map);
				jsonStr = jobj.toString();
			} catch (Exception e) {
			}
		}
		return jsonStr;
	}

	/**
	 * s2s 获取广告信息
	 */
	final String postS2sRequest(String url) {
		String str = null;
		BasicHttpParams httpParameters = new BasicHttpParams();// 请求相关参数

		// Both the connect and read timeouts use TIMEOUT_TIME from the base adapter.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_TIME);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_TIME);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		HttpPost httpPost = new HttpPost(url);

		httpPost.setHeader("AuthKey", "mogo_sdk");

		// Must run before the signature below, because buildPostParams is what fills appKey and
		// macAddress; it returns null when no activity is available.
		ArrayList<NameValuePair> nameValuePairs = buildPostParams();

		// The signature input concatenates, with no separators, the fixed prefix, appId from
		// buildRequestUrl, the Ration type, appKey and the MAC; it goes through MD5Encode and is
		// sent as a header.
		String md5str = "333" + appId + getRation().type + appKey
				+ macAddress;

		String signature = MD5.MD5Encode(md5str);

		httpPost.setHeader("Signature", signature);

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));
			HttpResponse response;

			response = httpClient.execute(httpPost);

			// Only a 200 status yields a body. Any other status, or any exception, returns null,
			// which callers must treat as no ad.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				str = EntityUtils.toString(response.getEntity());
			} else {
				AdsLogger.error(TAG, "S2S StatusCode :"
						+ response.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {
			AdsLogger.error(TAG, "httpRequesGetHtml err:" + e);

		}
		return str;

	}

	/**
	 * s2s 展示广告
	 */
	final void showS2sApiAd() {
		AdsLogger.info(TAG, "s2sShowApiAd");
		// Video type 8 goes to the handler as a video; its networks list is cleared first, so the
		// reply is no longer seen as carrying fallback networks.
		if (adResponse != null && adResponse.getVideoType() == 8) {
			if (adResponse.getNetworks() != null) {
				adResponse.setNetworks(null);
			}
			// isVideo on the shared Ration marks the reply as video (1) or not (0) for other code
			// reading the Ration.
			getRation().isVideo = 1;
			Message msg = new Message();
			msg.what = 1;
			mainHandler.sendMessage(msg);
		} else {
			getRation().isVideo = 0;
			// Defaults of 320 by 400 apply when wh is empty, has a single part, or holds
			// non-numbers; for example wh 640,960 gives a width of 640 and a height of 960 before
			// conversion.
			int imgHeight = 400;

			int imgWidth = 320;

			if (!TextUtils.isEmpty(adResponse.getWh())) {
				String[] imgWH = adResponse.getWh().split(",");
				if (imgWH.length > 1) {
					try {
						imgWidth = Integer.parseInt(imgWH[0]);
						imgHeight = Integer.parseInt(imgWH[1]);
					} catch (Exception e) {
						imgWidth = 320;
						imgHeight = 400;
					}
				}

			}

			density = AndroidScreenCalc
					.getDensity(adsMogoConfigInterfaceReference
							.get().getActivityReference().get());

			// Both sides are converted with the same density that the field now holds.
			imgWidth = AndroidScreenCalc.convertToScreenPixels(imgWidth,
					density);
			imgHeight = AndroidScreenCalc
					.convertToScreenPixels(imgHeight, density);

			// The display work runs on the config interface's handler through ShowAdRunnable; with
			// no handler, nothing is posted.
			Handler handler = adsMogoConfigInterfaceReference.get().getHandler();
			if (handler != null) {
				handler.post(new ShowAdRunnable(this));
			}

		}

	}

	/**
	 * s2s 点击，按 la_type 处理：1 mailto; 2 下载应用; 3 webview打开url; 4 短信; 5 拨打电话; 7
	 * 外部打开; 10 直接打开文件; 11 打开已安装应用; 其他 浏览器打开链接
	 */
	final void handleS2sClick(String url) {
		// The activity is resolved defensively. A missing config or activity, no reply, or an
		// empty URL makes the whole click a no-op.
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get()
					.getActivityReference().get();
		} catch (Exception e) {
			activity = null;
		}
		if (activity != null && adResponse != null) {
			if (TextUtils.isEmpty(url))
				return;

			Uri uri = Uri.parse(url);
			// The current config's ration list is passed to the download and open helpers below.
			List networks = adsMogoConfigInterfaceReference.get()
					.getAndroidConfigCenter().adsMogoConfigDataList
					.getCurConfigData().getRationList();

			int la_type = 0;

			// Replies parsed with the download extension (ad_url2 or ad_html2) are routed by
			// la_type2 instead of la_type.
			if (adResponse.isDownloadExtension())
				la_type = adResponse.getLa_type2();
			else
				la_type = adResponse.getLa_type();
			if (la_type == 1) {
				// 打开邮件客户端
				try {
					activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
				} catch (Exception e) {
					AdsLogger.error(TAG, "s2s Can't mailto:" + e);
				}
				// After the mail intent, the bridge receives event 2 (named HIDEFULL here). The
				// same event is sent by most branches that leave the ad.
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				// A click is counted from here only when no injected script counts clicks;
				// loadJsResources sets that flag, and every branch repeats this check.
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} else if (la_type == 2) {
				// A lat of 0 starts a direct download service. Any other lat shows an in-app info
				// dialog whose listener wraps this adapter and the current interstitial core.
				if (adResponse.getLat().trim().equals("0")) {
					AndroidUtilTool.startDownloadService(
							adResponse.getPromptInstall(), url,
							adResponse.getTitle(), activity,
							adResponse.getPkg(), adResponse.getIurl(),
							adResponse.getRurl(), adResponse.getDurl(),
							networks);
					if (webView != null
							&& webView instanceof AndroidWebViewBridge) {
						int MESSAGE_TYPE_HIDEFULL = 2;
						((AndroidWebViewBridge) webView).bridge
								.sendEvent(MESSAGE_TYPE_HIDEFULL);
					}
					if (!configCenter.getIsJsCount()) {
						sendInterstitialClickCount();
					}
				} else {
					// lat 不为0时，程序内提示下载应用
					boolean isHorizontal = false;
					// Orientation is re-read here into a local variable; any orientation other
					// than landscape leaves it false.
					Configuration configuration = activity.getResources()
							.getConfiguration();
					int ori = configuration.orientation;
					if (ori == Configuration.ORIENTATION_LANDSCAPE) {
						// 横向
						isHorizontal = true;

					} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
						// 竖向
						isHorizontal = false;
					}
					if (webView != null
							&& webView instanceof AndroidWebViewBridge) {
						int MESSAGE_TYPE_HIDEFULL = 2;
						((AndroidWebViewBridge) webView).bridge
								.sendEvent(MESSAGE_TYPE_HIDEFULL);
					}

					ShowInfoDialog dialog = new ShowInfoDialog(activity,
							adResponse.getAppIcon(), adResponse.getTitle(),
							adResponse.getApp_desc(),
							adResponse.getAppImage(), url,
							adResponse.getPromptInstall(),
							adResponse.getPkg(), adResponse.getIurl(),
							adResponse.getRurl(), adResponse.getDurl(),
							isHorizontal, configCenter.getPngSize(),
							new DialogClickListener(this,
									adsMogoInterstitialCoreReference.get()),
							networks);
					dialog.show();
					// No click count is sent directly on this path; the bridge is given the title
					// and install prompt after the dialog is shown.
					if (webView != null
							&& webView instanceof AndroidWebViewBridge) {
						((AndroidWebViewBridge) webView).bridge.showAdInfo("",
								getRation().type + "",
								adResponse.getTitle(), adResponse.getPromptInstall() + "");
					}
				}
			} else if (la_type == 3) {
				// Type 3 sends event 1 (named CANCLECLOSE) instead of 2 before opening the in-app
				// browser.
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_CANCLECLOSE = 1;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_CANCLECLOSE);
				}

				AdsLogger.debug(TAG, "s2s La_type : 3");

				// The adapter is registered under its toString() key in both registries, and the
				// same key is put in the intent extras, tying the browser activity to this
				// adapter.
				AdapterRegistry.init();
				WebViewRegistry.init();
				String sendClickSingleton = toString();
				try {
					WebViewRegistry.getRegistry()
							.put(sendClickSingleton, this);
					AdapterRegistry.getRegistry().put(sendClickSingleton, this);
					Intent intent = new Intent(activity, AndroidWebView.class);
					Bundle bundle = new Bundle();
					// The four download fields go into the bundle only when at least one of them
					// is non-empty.
					if (!TextUtils.isEmpty(adResponse.getDurl())
							|| !TextUtils.isEmpty(adResponse.getIurl())
							|| !TextUtils.isEmpty(adResponse.getRurl())
							|| !TextUtils.isEmpty(adResponse.getPkg())) {
						bundle.putString("durl", adResponse.getDurl());
						bundle.putString("iurl", adResponse.getIurl());
						bundle.putString("rurl", adResponse.getRurl());
						bundle.putString("pkg", adResponse.getPkg());
					}
					bundle.putString("mogo_title", adResponse.getTitle());
					bundle.putInt("promptInstall",
							adResponse.getPromptInstall());
					bundle.putString("link", url);
					bundle.putString("sendClickSingleton", sendClickSingleton);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					if (!configCenter.getIsJsCount()) {
						sendInterstitialClickCount();
					}
				} catch (Exception e) {
					// If the browser activity cannot start, the adapter-registry entry is removed
					// and the link opens through AdapterFactory.open instead, still hiding the ad
					// and counting the click.
					try {
						AdapterRegistry.getRegistry().remove(
								sendClickSingleton);
						AdapterFactory.open(activity, networks, url);
						if (webView != null
								&& webView instanceof AndroidWebViewBridge) {
							int MESSAGE_TYPE_HIDEFULL = 2;
							((AndroidWebViewBridge) webView).bridge
									.sendEvent(MESSAGE_TYPE_HIDEFULL);
						}
						if (!configCenter.getIsJsCount()) {
							sendInterstitialClickCount();
						}
					} catch (Exception e2) {
						AdsLogger.error(TAG, "s2s startActivity err:" + e2);
					}
				}

			} else if (la_type == 4) {
				// 调用短信
				try {
					activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
				} catch (Exception e) {
					AdsLogger.error(TAG, "s2s Can't sms:" + e);
				}
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} else if (la_type == 5) {
				// 调用电话
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception e) {
					AdsLogger.error(TAG, "s2s Can't call:" + e);
				}
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} else if (la_type == 7) {
				try {
					AdapterFactory.open(activity, networks, url);
				} catch (Exception e) {
					AdsLogger.error(TAG, "s2s startActivity err:" + e);
				}
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} else if (la_type == 10) {
				// 直接打开文件链接
				if (url.toLowerCase().endsWith(".mp3")) {
					// 调用系统自带播放器播放音乐
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "audio/*");
						activity.startActivity(intent);
					} catch (Exception e) {
						AdsLogger.error(TAG, "s2s startActivity err(mp3):" + e);

					}
				} else if (url.toLowerCase().endsWith(".mp4")) {
					// 调用系统自带播放器播放视频
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "video/*");
						activity.startActivity(intent);
					} catch (Exception e) {
						AdsLogger.error(TAG, "s2s startActivity err(mp4):" + e);
					}
				} else {
					AdapterFactory.open(activity, networks, url);
				}
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} else if (la_type == 11) {
				// Type 11 hides the ad and counts the click before trying to launch, so the count
				// is sent even when the launch fails.
				if (webView != null && webView instanceof AndroidWebViewBridge) {
					int MESSAGE_TYPE_HIDEFULL = 2;
					((AndroidWebViewBridge) webView).bridge
							.sendEvent(MESSAGE_TYPE_HIDEFULL);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
				// 打开已安装的应用
				try {
					// A URL with a scheme is opened as a deep link; without one, the reply's pkg
					// is launched through its launch intent.
					if (url.contains("://")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri uri2 = Uri.parse(url);
						intent.setData(uri2);
						activity.startActivity(intent);
					} else {
						// 通过包名启动应用
						Intent LaunchIntent = activity.getPackageManager()
								.getLaunchIntentForPackage(adResponse.getPkg());
						activity.startActivity(LaunchIntent);
					}
				} catch (Exception e) {
					AdsLogger.warn(TAG, "onclick open activity err:" + e);
					Toast.makeText(activity, "打开应用失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 其他类型直接打开广告链接
				try {
					// In the default branch the click is counted only when startActivity succeeds.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri2 = Uri.parse(url);
					intent.setData(uri2);
					activity.startActivity(intent);
					if (!configCenter.getIsJsCount()) {
						sendInterstitialClickCount();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// After any handled type, an open full-screen dialog is closed, with the bridge told
			// onClose first.
			if (fullScreenDialog != null) {
				if (webView instanceof AndroidWebViewBridge) {
					((AndroidWebViewBridge) webView).bridge.onClose();
				}
				fullScreenDialog.closeDialog();
			}
		}
	}

	/**
	 * 通知JS点击后处理点击
	 */
	void onAdClicked(String url) {
		// The page's script learns of the click, with session id and type, before the same routing
		// used for native clicks runs.
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.sendClick(url,
					adResponse.getSid(), "" + adResponse.getType());
		}
		handleS2sClick(url);
	}

	/**
	 * 构建请求参数
	 */
	private ArrayList<NameValuePair> buildPostParams() {

		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get()
					.getActivityReference().get();
		} catch (Exception e) {
			activity = null;
		}
		// Without an activity, no parameters are built and null is returned to postS2sRequest.
		if (activity == null) {
			return null;
		} else {
			appKey = getRation().key;
			String appVer = GetUserInfo.getApplicationName(activity);
			String ua = userAgent;
			macAddress = GetUserInfo.getIDByMAC(activity);
			String imei = GetUserInfo.getImei(activity);
			String imsi = GetUserInfo.getImsi(activity);
			String ot = GetUserInfo.getS2sNetworkType(activity);
			AdsLogger.debug(TAG, "s2s p16:" + ot);
			// The carrier code sent is the first five characters of the IMSI.
			String ct = GetUserInfo.getImsi(activity).substring(0, 5);
			String dn = urlEncode(Build.MODEL);
			String os = "Android_" + Build.VERSION.RELEASE;
			int[] wNh = AndroidScreenCalc.getWidthAndHeight(activity);
			String h = "";
			String w = "";
			if (wNh.length > 1) {
				h = wNh[1] + "";
				w = wNh[0] + "";
			}
			// Location arrives as two comma-separated parts and is sent swapped: 31.2,121.4
			// becomes 121.4,31.2. Fewer than two parts send an empty string.
			String ll = adsMogoConfigInterfaceReference
					.get().getAndroidConfigCenter().getLatitudeAndlongitude();
			String latitudeAndlongitude = "";
			if (!TextUtils.isEmpty(ll)) {
				String[] latitudeAndlongitudes = ll.split(",");
				if (latitudeAndlongitudes.length > 1) {
					latitudeAndlongitude = latitudeAndlongitudes[1] + ","
							+ latitudeAndlongitudes[0];
				}
			}
			AdsLogger.info(TAG, "p22---->ll:" + ll + "p22:"
					+ latitudeAndlongitude);
			// A test-model Ration sends 0; otherwise 1 is sent.
			String ts = getRation().testmodel ? "0" : "1";
			String ln = GetUserInfo.getLanguage();
			AdsLogger.debug(TAG, "s2s p24:" + ln);
			String ai = GetUserInfo.getAndroidId(activity);
			String mf = urlEncode(Build.MANUFACTURER);
			String ss = GetUserInfo.IsCanUseSdCard() ? "1" : "0";
			String tc = GetUserInfo.getLac(activity);
			String ci = GetUserInfo.getCell(activity);
			String dp = density + "";
			String p31 = GetUserInfo.getPackageName(activity);

			// Also updates the isHorizontal field, which showInterstitialAd later uses to pick its
			// scaling branch.
			isHorizontal = AndroidScreenCalc.getScreenIsHorizontal(activity);
			String ori = "1";
			if (isHorizontal) {
				ori = "2";
			}

			String p32 = ori; // 获取设备方向

			String p33 = "128";
			String p35 = AndroidUtil.sdkVersion;
			String p37 = "1";
			// Tablets send 2 and other devices 1.
			if (GetUserInfo.isTabletDevice(activity)) { // isPad
				p37 = "2";
			} else {
				p37 = "1";
			}
			String p39 = GetUserInfo.getConnectWifis(activity);
			AdsLogger.debug(TAG, "s2s chaping P39: " + p39);
			AdsLogger.debug(TAG, "s2s P37:" + p37);

			// Parameter names are fixed codes the request carries in construction order. P19 to
			// P21 are each added when os is non-empty, which the Android_ prefix always makes
			// true.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("P01", appKey));

			nameValuePairs.add(new BasicNameValuePair("P02", "0"));

			nameValuePairs.add(new BasicNameValuePair("P03", "0"));

			nameValuePairs.add(new BasicNameValuePair("P04", "2"));

			nameValuePairs.add(new BasicNameValuePair("P05", appVer));

			nameValuePairs.add(new BasicNameValuePair("P11", ua));

			nameValuePairs.add(new BasicNameValuePair("P12", macAddress));

			nameValuePairs.add(new BasicNameValuePair("P13", imei));

			nameValuePairs.add(new BasicNameValuePair("P14", imsi));

			nameValuePairs.add(new BasicNameValuePair("P16", ot));

			nameValuePairs.add(new BasicNameValuePair("P17", ct));

			nameValuePairs.add(new BasicNameValuePair("P18", dn));

			if (!TextUtils.isEmpty(os)) {
				nameValuePairs.add(new BasicNameValuePair("P19", os));
			}
			if (!TextUtils.isEmpty(os)) {
				nameValuePairs.add(new BasicNameValuePair("P20", h));
			}
			if (!TextUtils.isEmpty(os)) {
				nameValuePairs.add(new BasicNameValuePair("P21", w));
			}
			nameValuePairs
					.add(new BasicNameValuePair("P22", latitudeAndlongitude));
			nameValuePairs.add(new BasicNameValuePair("P23", ts));

			nameValuePairs.add(new BasicNameValuePair("P24", ln));

			nameValuePairs.add(new BasicNameValuePair("P25", ai));

			nameValuePairs.add(new BasicNameValuePair("P26", mf));

			nameValuePairs.add(new BasicNameValuePair("P27", ss));

			nameValuePairs.add(new BasicNameValuePair("P28", tc));

			nameValuePairs.add(new BasicNameValuePair("P29", ci));

			nameValuePairs.add(new BasicNameValuePair("P30", dp));

			nameValuePairs.add(new BasicNameValuePair("P31", p31));
			nameValuePairs.add(new BasicNameValuePair("P32", p32));
			nameValuePairs.add(new BasicNameValuePair("P33", p33));
			nameValuePairs.add(new BasicNameValuePair("P35", p35));
			nameValuePairs.add(new BasicNameValuePair("P37", p37));
			nameValuePairs.add(new BasicNameValuePair("P39", p39));
			return nameValuePairs;
		}
	}

	/**
	 * 下载网络图片数据
	 * 
	 * @param url
	 *            网络地址
	 */
	static byte[] downloadBytes(String url) {
		try {

			// Reads the whole response body into memory in 4 KB chunks; any exception is logged
			// and gives null.
			URL connectUrl = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) connectUrl
					.openConnection();

			InputStream inputStream = conn.getInputStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			byte[] result = null;

			byte[] buffer = new byte[1024 * 4];

			int n = 0;

			while ((n = inputStream.read(buffer)) != -1) {

				out.write(buffer, 0, n);

			}

			inputStream.close();

			conn.disconnect();

			AdsLogger.info(TAG, "load Image success");

			result = out.toByteArray();

			return result;

		} catch (Exception e) {

			AdsLogger.error(TAG, e.getMessage());

			return null;

		}

	}

	/**
	 * 解析s2s返回的xml
	 */
	public final AdResponse parseS2sXml(String xml) throws IOException,
			XmlPullParserException {
		AdsLogger.verbose(TAG, "s2s parseS2sXml:" + xml);
		String pnName = "pn";
		String optName = "opt";
		Boolean isDownloadExtension = false;
		// First pass: when the reply names a package (pn) and an option (opt) and that package is
		// installed, the XML text itself is rewritten before the main parse.
		try {
			AdResponse entity = null;
			AdJsonResult adjsonEntity = parseAdJson(new ByteArrayInputStream(
					xml.getBytes()), pnName, optName);
			String pn = "";
			String opt = "";
			if (adjsonEntity != null) {
				pn = adjsonEntity.getPn();
				opt = adjsonEntity.getOpt();
			}
			AdsLogger.error(TAG, "pn == " + pn + " opt == " + opt);
			if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(opt)) {
				// 判断是否安装
				boolean isInstall = RepeatCheck
						.isAppInstalled(
								(Context) adsMogoConfigInterfaceReference.get()
										.getActivityReference().get(),
								pn);
				if (isInstall) {
					int opt_i = Integer.parseInt(opt);
					switch (opt_i) {
					// Option 0 drops the installed app's ad. With an ad2 block, a new status 1
					// document is built from ad2's children plus networks and the sdk URLs.
					// Without ad2 but with networks, a status 0 document carries only this
					// adapter's starting type, networks and the sdk URLs. With neither, null is
					// returned.
					case 0:// 已安装，去掉广告
						if (xml.indexOf("<ad2>") != -1) {
							// 有<ad2>时用ad2内容重新拼装
							String downloadXml = "<?xml version=\"1.0\"?><MogoADJson xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><status>1</status>";
							String Ad2 = extractXmlTag("ad2", xml);
							String netWorks = extractXmlTag("networks", xml);
							String sdkimp_url = extractXmlTag("sdkimp_url", xml);
							String sdkclk_url = extractXmlTag("sdkclk_url", xml);
							xml = downloadXml + Ad2 + netWorks + sdkimp_url
									+ sdkclk_url + "</MogoADJson>";
							AdsLogger
									.debug(TAG, "Remove duplicate  : " + xml);
						} else if (xml.indexOf("<networks>") != -1) {
							// 没有<ad2>还有<networks>直接去掉跟当前下载广告相关的节点
							String netWorks = extractXmlTag("networks", xml);
							String sdkimp_url = extractXmlTag("sdkimp_url", xml);
							String sdkclk_url = extractXmlTag("sdkclk_url", xml);
							String downloadXml = "<?xml version=\"1.0\"?><MogoADJson xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><status>0</status>"
									+ "<type>"
									+ adType
									+ "</type>"
									+ netWorks
									+ sdkimp_url + sdkclk_url + "</MogoADJson>";
							xml = downloadXml;
							AdsLogger
									.debug(TAG, "Remove duplicate  : " + xml);
						} else {
							// 直接不处理
							AdsLogger
									.error(TAG,
											"Remove duplicate : ad2 does not exist");
							return entity;
						}
						break;
					// Option 1 keeps the document but makes the main parse read ad_url2 and
					// ad_html2 instead of ad_url and ad_html; either of those or a networks block
					// enables this, otherwise null is returned.
					case 1:// 使用ad2
						// 处理ad_url2和ad_html2
						if (xml.indexOf("<ad_url2>") != -1
								&& xml.indexOf("<ad_html2>") != -1) {
							isDownloadExtension = true;
							AdsLogger
									.debug(TAG,
											"Download extensions : ad_url2 and ad_html2 is exist ");
						} else if (xml.indexOf("<ad_url2>") != -1) {
							isDownloadExtension = true;
							AdsLogger.debug(TAG,
									"Download extensions : ad_url2 is exist ");
						} else if (xml.indexOf("<ad_html2>") != -1) {
							isDownloadExtension = true;
							AdsLogger.debug(TAG,
									"Download extensions : ad_html2 is exist ");
						} else if (xml.indexOf("<networks>") != -1) {
							isDownloadExtension = true;
						} else {
							// 直接不处理
							AdsLogger
									.error(TAG,
											"Download extensions : ad_url2 and ad_html2 not exist");
							return entity;
						}
						break;
					default:
						isDownloadExtension = false;
						break;
					} // switch
				} else {
					AdsLogger.error(TAG, "未安装");
				}// if(isInstall)
				// 解析完再去掉增加的内容
				if (xml.indexOf("<ad2>") != -1) {
					// 删除ad2
					xml = xml.replace(extractXmlTag("ad2", xml), "");
					xml = xml.replace("<ad2></ad2>", "");
				}
			}// if(!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(opt))
		} catch (Exception e) {
			// Errors in this pass, such as a non-numeric opt, are logged, and the main parse
			// proceeds on whatever xml holds by then.
			AdsLogger.error(TAG, e.getMessage());
		}
		// flag records which list the next url tags belong to: 0 imp, 1 clk, 2 video, 3 JS, 4 app
		// images, 5 sdk imp, 6 sdk clk. resFlag is 2 only inside ad_res, so a type found there
		// becomes the video type.
		int flag = -1;
		int resFlag = -1;

		AdResponse entity = null;

		Ration ration = null;
		HashMap<String, String> hashMap = null;
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
		AdsLogger.info(TAG, "PullParseXML start");
		String name = "";
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			name = parser.getName();

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				break;
			case XmlPullParser.START_TAG:
				// Every branch requires entity, so tags appearing before the root element are
				// ignored.
				if ("MogoADJson".equals(name)) {
					entity = new AdResponse();
				} else if ("status".equals(name) && entity != null) {
					entity.setStatus(Integer.parseInt(parser.nextText()));
				} else if ("pit".equals(name) && entity != null) {
					entity.setPromptInstall(Integer.parseInt(parser.nextText()));
				} else if ("ad_url".equals(name) && entity != null
						&& !isDownloadExtension) {
					entity.setAd_url(parser.nextText());
				} else if ("ad_html".equals(name) && entity != null
						&& !isDownloadExtension) {
					entity.setAd_html(parser.nextText());
				} else if ("ad_pop".equals(name) && entity != null) {
					isAdPop = true;
				} else if ("title".equals(name) && entity != null) {
					entity.setTitle(parser.nextText());
				} else if ("desc".equals(name) && entity != null) {
					entity.setDesc(parser.nextText());
				} else if ("logo_H".equals(name) && entity != null) {
					entity.setLogo_h(parser.nextText());
				} else if ("logo_L".equals(name) && entity != null) {
					entity.setLogo_l(parser.nextText());
				} else if ("confirm".equals(name) && entity != null) {
					entity.setConfirm(parser.nextText());
				} else if ("cancel".equals(name) && entity != null) {
					entity.setCancel(parser.nextText());
				} else if ("clk".equals(name) && entity != null) {
					entity.setClk(parser.nextText());
				} else if ("clktype".equals(name) && entity != null) {
					entity.setClktype(parser.nextText());
				} else if ("ad_url2".equals(name) && entity != null
						&& isDownloadExtension) {
					entity.setAd_url(parser.nextText());
					entity.setDownloadExtension(true);
				} else if ("ad_html2".equals(name) && entity != null
						&& isDownloadExtension) {
					entity.setAd_html(parser.nextText());
					entity.setDownloadExtension(true);
				} else if ("la_type".equals(name) && entity != null) {
					entity.setLa_type(Integer.parseInt(parser.nextText()));
				} else if ("la_type2".equals(name) && entity != null) {
					entity.setLa_type2(Integer.parseInt(parser.nextText()));
				} else if ("wh".equals(name) && entity != null) {
					entity.setWh(parser.nextText());
				} else if ("rm".equals(name) && entity != null) {
					entity.setRm(Integer.parseInt(parser.nextText()));
				} else if ("sid".equals(name) && entity != null) {
					entity.setSid(parser.nextText());
				} else if ("adid".equals(name) && entity != null) {
					entity.setAdid(parser.nextText());
				} else if ("adsize".equals(name) && entity != null) {
					entity.setAdSize(Integer.parseInt(parser.nextText()));
				} else if ("name".equals(name) && entity != null) {
					entity.setTitle(parser.nextText());
				} else if ("ach".equals(name) && entity != null) {
					entity.setAch(Integer.parseInt(parser.nextText()));
				} else if ("imp_url".equals(name) && entity != null) {
					flag = 0;
				} else if ("clk_url".equals(name) && entity != null) {
					flag = 1;
				} else if ("jsurl".equals(name) && entity != null) {
					flag = 3;
				} else if ("sdkimp_url".equals(name) && entity != null) {
					flag = 5;
				} else if ("sdkclk_url".equals(name) && entity != null) {
					flag = 6;
				} else if ("durl".equals(name) && entity != null) {
					entity.setDurl(parser.nextText());
				} else if ("iurl".equals(name) && entity != null) {
					entity.setIurl(parser.nextText());
				} else if ("rurl".equals(name) && entity != null) {
					entity.setRurl(parser.nextText());
				} else if ("pkg".equals(name) && entity != null) {
					entity.setPkg(parser.nextText());
				} else if ("ad_res".equals(name) && entity != null) {
					flag = 2;
					resFlag = 2;
				} else if ("type".equals(name) && entity != null) {
					// Inside ad_res, type is the video type; elsewhere it is the ad type and is
					// written into the shared Ration at once.
					switch (resFlag) {
					case 2:
						entity.setVideoType(Integer.parseInt(parser.nextText()));
						break;
					default:
						entity.setType(Integer.parseInt(parser.nextText()));
						getRation().type = entity.getType();
						break;
					}

				} else if ("closable".equals(name) && entity != null) {
					entity.setVideoClosable(Integer.parseInt(parser.nextText()));
				} else if ("clkUrl".equals(name) && entity != null) {
					entity.setVideoClkUrl(parser.nextText());
				} else if ("ext".equals(name) && entity != null) {
					entity.setVideoExt(parser.nextText());
				} else if ("url".equals(name) && entity != null) {
					switch (flag) {
					case 0:
						// Each list is created on first use and appended to afterwards, so
						// repeated url tags accumulate in document order.
						if (entity.getImp_url() == null) {
							ArrayList<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setImp_url(list);
						} else
							entity.getImp_url().add(parser.nextText());
						break;
					case 1:
						if (entity.getClk_url() == null) {
							ArrayList<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setClk_url(list);
						} else
							entity.getClk_url().add(parser.nextText());
						break;
					case 2:
						entity.setVideoUrl(parser.nextText());
						break;
					case 3:
						if (entity.getMogo_adjs_url() == null) {
							ArrayList<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setMogo_adjs_url(list);
						} else
							entity.getMogo_adjs_url().add(parser.nextText());
						break;
					case 4:
						if (entity.getAppImage() == null) {
							List<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setAppImage(list);
						} else {
							entity.getAppImage().add(parser.nextText());
						}
						break;
					case 5:
						if (entity.getSdk_imp_url() == null) {
							ArrayList<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setSdk_imp_url(list);
						} else
							entity.getSdk_imp_url().add(parser.nextText());
						break;
					case 6:
						if (entity.getSdk_clk_url() == null) {
							ArrayList<String> list = new ArrayList<String>();
							list.add(parser.nextText());
							entity.setSdk_clk_url(list);
						} else
							entity.getSdk_clk_url().add(parser.nextText());
						break;
					default:
						break;
					}
				} else if ("ssid".equals(name) && entity != null) {
					entity.setSsid(parser.nextText());
				} else if ("networks".equals(name) && entity != null) {
					entity.setNetworks(new ArrayList<Ration>());
				} else if ("nw".equals(name) && entity != null) {
					// Starts a fallback network entry: its type comes from the first attribute,
					// and a map collects its unrecognised child tags until the closing tag.
					ration = new Ration();
					ration.type = Integer.parseInt(parser.getAttributeValue(0));
					hashMap = new HashMap<String, String>();
				} else if ("lat".equals(name) && entity != null) {
					entity.setLat(parser.nextText());
				} else if ("package".equals(name) && entity != null) {
					entity.setPn(parser.nextText());
				} else if ("icon".equals(name) && entity != null) {
					entity.setAppIcon(parser.nextText());
				} else if ("des".equals(name) && entity != null) {
					entity.setApp_desc(parser.nextText());
				} else if ("images".equals(name) && entity != null) {
					entity.setAppImage(new ArrayList<String>());
					flag = 4;
				} else {
					if (hashMap != null && entity != null)
						hashMap.put(name, parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// Resets the ad_res scope on any end tag the loop itself sees. Leaf tags read with
				// nextText have their end tags consumed there, so this fires on container ends
				// such as ad_res or nw.
				resFlag = -1;
				// Closing a network entry: a single child gives its text as the Ration key, while
				// several give a JSON object, so children appid a and pid b give
				// {"appid":"a","pid":"b"}. An empty key drops the entry, and the map is then
				// discarded so later tags are not collected.
				if (hashMap != null) {
					String key = "";
					if (hashMap.size() > 1) {
						key = mapToJson(hashMap);
					} else {
						Iterator itr = hashMap.keySet().iterator();
						String theFieldKey = "";
						while (itr.hasNext()) {
							theFieldKey = (String) itr.next();
							key = hashMap.get(theFieldKey);
							break;
						}
					}
					if (!TextUtils.isEmpty(key) && ration != null) {
						ration.key = key;
						ArrayList<Ration> list = entity.getNetworks();
						if (list != null)
							list.add(ration);
					}
					hashMap.clear();
					hashMap = null;
					resFlag = -1;
				}
				break;
			}
			eventType = parser.next();
		}
		AdsLogger.info(TAG, "PullParseXML end");

		try {
			// For rich-media replies with an ad_url, the page is fetched now so that loadAdView
			// can patch its mraid.js reference.
			if (entity.getRm() == 1
					&& !TextUtils.isEmpty(entity.getAd_url())) {
				entity.setRmHtml(new AndroidNetWorkHelper()
						.getContentByGetType(entity.getAd_url()));
				AdsLogger.error(TAG, "adurl to rehtml");
			}
		} catch (Exception e) {
			e.printStackTrace();
			AdsLogger.error(TAG, "adurl to rehtml err:" + e);
		}

		if (entity != null) {
			try {
				// For types 1027 and 2027, the reply's adid replaces the Ration nid;
				// sendInterstitialRequestResult restores the original value on failure.
				if (!TextUtils.isEmpty(entity.getAdid())
						&& (entity.getType() == 1027 || entity
								.getType() == 2027)) {
					getRation().nid = entity.getAdid();
				}

				// The tracking lists are handed to the interstitial count object for later
				// reporting.
				if (entity.getClk_url() != null) {
					RIBInterstitialCount.setClickList(entity.getClk_url());
				}
				if (entity.getImp_url() != null) {

					RIBInterstitialCount.setImpList(entity.getImp_url());
				}

			} catch (Exception e) {
				e.printStackTrace();
				AdsLogger.error(TAG, "s2sEntity adid e:" + e);
			}
		}
		return entity;

	}

	/**
	 * 注入JS并发送握手
	 */
	public final void handshakeWebView() {
		if (this.webView != null) {
			// Scripts are injected first, in list order, each as a javascript: URL, and the
			// handshake script is loaded after them.
			for (int i = 0; jsList != null && i < jsList.size(); i++) {
				String js = "javascript:" + (String) jsList.get(i);
				webView.loadUrl(js);
			}
			// 握手
			String adsmogoJsFlagStr = "";
			// The flag string sent in the handshake depends on whether jumping is supported for
			// the current activity.
			if (AndroidUtil.isJumpSupported(adsMogoConfigInterfaceReference
					.get().getActivityReference().get())) {
				adsmogoJsFlagStr = "24,25";
			} else {
				adsmogoJsFlagStr += "25";
			}
			JSONArray impJA = new JSONArray();
			if (adResponse != null && adResponse.getImp_url() != null
					&& adResponse.getImp_url().size() > 0) {
				ArrayList<String> implist = adResponse.getImp_url();
				for (int i = 0; i < implist.size(); i++) {
					impJA.put(implist.get(i));
				}
			}
			JSONArray clkJA = new JSONArray();
			if (adResponse != null && adResponse.getClk_url() != null
					&& adResponse.getClk_url().size() > 0) {
				ArrayList<String> clklist = adResponse.getClk_url();
				for (int i = 0; i < clklist.size(); i++) {
					clkJA.put(clklist.get(i));
				}
			}
			String width = "";
			String height = "";

			// Size strings: wh 640,960 sends 640 and 960, and an empty wh sends 320 and 400. A wh
			// with one part, or no reply at all, sends empty strings.
			if (adResponse != null) {
				if (!TextUtils.isEmpty(adResponse.getWh())) {
					String[] imgWH = adResponse.getWh().split(",");
					if (imgWH.length > 1) {
						height = 400 + "";
						try {
							width = imgWH[0];
							height = imgWH[1];
						} catch (Exception e) {
							width = 320 + "";
						}
					}
				} else {
					height = 400 + "";
					width = 320 + "";
				}
			} else {
				height = "";
				width = "";
			}
			// These templates keep their numbered placeholders and are passed unfilled to
			// buildHandshakeJs.
			String reqUrlFormat = AndroidRequestDomain.getSecondDomain()
					+ AndroidRequestDomain.getThirdDomain()
					+ "/ins/req/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
			String impUrlFormat = AndroidRequestDomain.getSecondDomain()
					+ AndroidRequestDomain.getThirdDomain()
					+ "/ins/imp/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
			String clkUrlFormat = AndroidRequestDomain.getSecondDomain()
					+ AndroidRequestDomain.getThirdDomain()
					+ "/ins/clk/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";

			// The current nid|type pair is put into the count object's map only long enough to
			// join it, then removed; if that map is absent, a local one is used instead.
			HashMap<String, String> map = RIBInterstitialCount.getNidAndType();
			if (map == null) {
				map = new HashMap<String, String>();
			}
			map.put(getRation().nid + "|" + getRation().type, getRation().nid
					+ "|" + getRation().type);
			String nidAndType = AndroidUtil
					.joinNidAndType(map);

			map.remove(getRation().nid + "|" + getRation().type);
			String clickUrlFormat = String.format(
					"%s%s/clk/{0}/{1}/{2}/{3}",
					AndroidRequestDomain.getSecondDomain(),
					AndroidRequestDomain.getThirdDomain());

			String js = AndroidUtil.buildHandshakeJs(
					(Context) adsMogoConfigInterfaceReference.get()
							.getActivityReference().get(), adsmogoJsFlagStr, 6,
					reqUrlFormat, impUrlFormat, clkUrlFormat, clickUrlFormat,
					nidAndType, getRation().type + "", getRation().nid,
					adsMogoConfigInterfaceReference
							.get().getAndroidConfigCenter().getAppid(),
					adsMogoConfigInterfaceReference
							.get().getAndroidConfigCenter().getCountryCode(),
					impJA, clkJA, width, height, "0");
			AdsLogger.error("AdsMOGO SDK", "握手JS   " + js);

			webView.loadUrl(js);
		} else {
			AdsLogger.debug("AdsMOGO SDK", "记载JS，握手时webview为null");
		}
	}

	/**
	 * 根据URL下载JsResources，插屏
	 */
	public final void loadJsResources() {
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get()
					.getActivityReference().get();
		} catch (Exception e) {
			activity = null;
		}
		if (activity != null) {

			ArrayList<String> jsUrls = adResponse.getMogo_adjs_url();

			ArrayList<String> configJS = new ArrayList<String>();

			// Scripts are cached in the private adomogojs preferences keyed by URL, so each URL is
			// fetched over the network once and read from the cache afterwards.
			final SharedPreferences sp = activity.getSharedPreferences(
					"adomogojs", Context.MODE_PRIVATE);
			if (jsUrls != null && jsUrls.size() > 0) {
				for (int i = 0; i < jsUrls.size(); i++) {
					String url = jsUrls.get(i);
					String js = "";
					AdsLogger.error("AdsMOGO SDK", "s2s Interstitial ad js url ==  " + url);
					if (TextUtils.isEmpty(sp.getString(url, ""))) {
						AdsLogger.error("AdsMOGO SDK", "s2s Interstitial ad js  从网络获取并缓存");
						// Fetched with a 5000 ms timeout. The result is stored even when empty,
						// and an empty cached value makes the next call fetch again.
						js = new AndroidNetWorkHelper(5000)
								.getContentByGetType(url);
						sp.edit().putString(url, js).commit();
					} else {
						AdsLogger.error("AdsMOGO SDK", "s2s Interstitial ad js 缓存中读取");
						js = sp.getString(url, "");
					}
					// One missing script discards all of the ad's scripts, so a partial set is
					// never used.
					if (TextUtils.isEmpty(js)) {
						AdsLogger.error("AdsMOGO SDK", "s2s Interstitial ad js 存在异常");
						configJS = new ArrayList<String>();
						break;
					} else {
						configJS.add(js);
					}
				}
			} else {
				AdsLogger.error("AdsMOGO SDK", "s2s Interstitial js url 没有返回");
			}
			// Either source of scripts turns on the JS-counting flag, which stops handleS2sClick
			// sending native click counts and is passed into AndroidWebViewBridge. With no scripts
			// the flag is off and native counting applies.
			if (configJS.size() > 0) {
				AdsLogger.error("AdsMOGO SDK", "使用AD中的js");
				jsList = configJS;
				configCenter.setIsJsCount(true);
			} else {
				try {
					if (configCenter.getMogo_js() != null
							&& configCenter.getMogo_js().size() > 0) {
						AdsLogger.error("AdsMOGO SDK", "使用getinfo中的js");
						jsList = configCenter.getMogo_js();
						configCenter.setIsJsCount(true);
					} else {
						AdsLogger.error("AdsMOGO SDK", "之前逻辑发送统计");
						configCenter.setIsJsCount(false);
					}
				} catch (Exception e) {
					AdsLogger.error("AdsMOGO SDK", "之前逻辑发送统计");
					configCenter.setIsJsCount(false);
				}
			}
		}
	}

	/**
	 * 根据响应数据创建广告WebView并加载
	 */
	void loadAdView() {
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get()
					.getActivityReference().get();
		} catch (Exception e) {
		}
		if (activity == null) {
			return;
		}
		// A missing reply fails at once, and a popup reply succeeds only when its title is not
		// blank.
		if (adResponse == null) {
			sendInterstitialRequestResult(false);
		} else if (isAdPop) {
			if (adResponse.getTitle() != null
					&& !adResponse.getTitle().trim().equals("")) {
				interstitialPopup = InterstitialPopup.getInstance();
				interstitialPopup.setListener(new PopupListener(this));
				sendInterstitialRequestResult(true);
			} else {
				sendInterstitialRequestResult(false);
			}
		} else {
			// A rich-media reply keeps an AndroidRMWebView only if a quoted mraid.js reference is
			// found and replaced. The replacement closes the original script tag and opens a
			// second one, so one reference becomes the bridge script plus the mraid script.
			if (adResponse.getRm() == 1) {
				webView = new AndroidRMWebView(activity,
						new RmWebViewListener(this), false);
				webView.setOnTouchListener(new RmTouchListener(this));
				boolean mraidReplaced;
				if (!TextUtils.isEmpty(adResponse.getAd_url())) {
					String rmHtml = adResponse.getRmHtml();
					if (rmHtml != null && rmHtml.indexOf("mraid.js") > 0) {
						rmHtml = rmHtml.replace("\"mraid.js\"",
								"\"" + AndroidRequestDomain.getSecondDomain()
										+ "/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\"></script><script type=\"application/javascript\" src=\""
										+ AndroidRequestDomain.getSecondDomain()
										+ "/SDK/IOS/rm/mogoRM/android_mraid.js\"");
						mraidReplaced = true;
					} else {
						mraidReplaced = false;
					}
					AdsLogger.debug(TAG, ">>rmHtml>>" + rmHtml);
					if (mraidReplaced) {
						// The ad_url serves as the base URL, so relative links in the fetched page
						// resolve against it.
						webView.loadDataWithBaseURL(adResponse.getAd_url(),
								rmHtml, "text/html", "UTF-8", null);
					}
				} else if (!TextUtils.isEmpty(adResponse.getAd_html())) {
					String adHtml = adResponse.getAd_html();
					if (adHtml.indexOf("mraid.js") > 0) {
						adHtml = adHtml.replace("\"mraid.js\"",
								"\"" + AndroidRequestDomain.getSecondDomain()
										+ "/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\"></script><script type=\"application/javascript\" src=\""
										+ AndroidRequestDomain.getSecondDomain()
										+ "/SDK/IOS/rm/mogoRM/android_mraid.js\"");
						mraidReplaced = true;
					} else {
						mraidReplaced = false;
					}
					AdsLogger.debug(TAG, ">>rmHtml>>" + adHtml);
					if (mraidReplaced) {
						webView.loadDataWithBaseURL(null, adHtml, "text/html",
								"UTF-8", null);
					}
				} else {
					mraidReplaced = false;
				}
				// A patched rich-media ad starts a 10-second timer and returns early. Otherwise
				// control falls through and a plain bridge view replaces the RM view.
				if (mraidReplaced) {
					startTimer(10000);
					adsmogoJsFlag = 0;
					return;
				}
			}
			// 普通广告或未注入mraid的rm广告
			webView = new AndroidWebViewBridge(activity,
					configCenter.getIsJsCount());
			webView.setWebViewClient(new ItlWebViewClient(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			// With an ad_url the request counts as successful at once; the page itself is only
			// loaded later, in showInterstitialAd.
			if (!TextUtils.isEmpty(adResponse.getAd_url())) {
				adsmogoJsFlag = 0;
				sendInterstitialRequestResult(true);
			} else if (!TextUtils.isEmpty(adResponse.getAd_html())) {
				String adHtml = adResponse.getAd_html();
				// adsmogoJsFlag becomes 1 when the HTML contains the load-action address built
				// from domainUrlFormat, and 0 otherwise.
				String loadAction = String.format(domainUrlFormat, "adsmogo",
						"www", "adsmogo") + "?action=load";
				adsmogoJsFlag = adHtml.indexOf(loadAction) == -1
						|| adHtml.indexOf(loadAction) == -1 ? 0 : 1;
				AdsLogger.debug(TAG, "s2s adsmogoJs : " + adsmogoJsFlag);
				// For HTML ads, a background RealImageLoader receives the first image tagged
				// real_ad, and no request result is sent on this path.
				String realImgUrl = extractRealAdImage(adResponse.getAd_html());
				new Thread(new RealImageLoader(this, realImgUrl)).start();
			} else {
				AdsLogger.error(TAG, "s2s Ad_url and Ad_html is null");
				sendInterstitialRequestResult(false);
			}
			webView.setOnTouchListener(new WebViewTouchListener(this));
		}
	}

	/**
	 * 隐藏加载进度
	 */
	void hideLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 有networks时交给SDK平台展示，否则展示API广告
	 */
	void showS2sSdkAd() {
		AdsLogger.info(TAG, "s2sShowSdkAd");
		if (adResponse != null) {
			ArrayList networks = adResponse.getNetworks();
			// A reply without networks is shown as an API ad; otherwise one dispatcher is created
			// and reused, and each call asks it for its next adapter.
			if (networks == null) {
				showS2sApiAd();
			} else {
				if (sdkNetworkDispatcher == null) {
					sdkNetworkDispatcher = new S2sInterstitialCore(this,
							(AndroidInterstitial) configInterface, networks);
				}
				sdkNetworkDispatcher.requestNextAdapter();
			}
		} else {
			AdsLogger.error(TAG, "s2sShowSdkAd s2s is null");
			sendInterstitialRequestResult(false);
		}
	}

	@Override
	public void clearCache() {
		// Only the reference is dropped here; the base class does the rest of the cleanup.
		if (webView != null) {
			webView = null;
		}
		super.clearCache();
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void closeInterstitialAD() {
		super.closeInterstitialAD();
		AdsLogger.debug(TAG, "AndroidItlAdapter closeInterstitialAD");
		// Both display paths are torn down if present: the bridge gets onClose before the
		// full-screen dialog closes, and the RM view gets onCloseFull before its controller stops.
		if (fullScreenDialog != null) {
			if (webView instanceof AndroidWebViewBridge) {
				((AndroidWebViewBridge) webView).bridge.onClose();
			}
			fullScreenDialog.closeDialog();
		}
		if (rmDialogController != null) {
			if (webView != null) {
				try {
					if (webView instanceof AndroidRMWebView) {
						((AndroidRMWebView) webView).onCloseFull();
					}
				} catch (Exception e) {
				}
			}
			rmDialogController.stop();
		}
	}

	@Override
	public void finish() {

	}

	@Override
	public void handle() {
		try {
			configInterface = adsMogoConfigInterfaceReference
					.get();
			// A null config interface fails the request at once.
			if (configInterface == null) {
				sendInterstitialRequestResult(false);
				return;
			}
		} catch (Exception e) {
			AdsLogger.error(TAG, " s2sInterstitial extra is null:" + e);
		}
		try {
			// Missing config data fails the request, while a null extra only keeps the default
			// close time and behaviour.
			Extra extra = adsMogoConfigInterfaceReference
					.get().getAndroidConfigCenter().adsMogoConfigDataList
					.getCurConfigData().getExtra();
			if (extra != null) {
				autoCloseTime = extra.ach;
				interactionBehavior = extra.ib;
			} else {
				AdsLogger.error(TAG, " s2sInterstitial extra is null");
			}
		} catch (Exception e) {
			AdsLogger.error(TAG, " s2sInterstitial extra is null:" + e);
			sendInterstitialRequestResult(false);
			return;
		}

		try {
			configCenter = adsMogoConfigInterfaceReference
					.get().getAndroidConfigCenter();
		} catch (Exception e) {
			configCenter = null;
		}

		// Without a live activity, handle() returns without reporting anything and without
		// starting the timer.
		WeakReference<Activity> activitiRef = adsMogoConfigInterfaceReference
				.get().getActivityReference();
		if (activitiRef != null) {
			activity = activitiRef.get();
			if (activity == null) {
				return;
			} else {
				density = AndroidScreenCalc.getDensity(activity);
				// The timeout is TIMEOUT_TIME plus 15 seconds, so it outlasts the HTTP timeouts of
				// the request itself.
				startTimer(TIMEOUT_TIME + 15000);
				try {
					userAgent = new WebView(
							(Context) adsMogoConfigInterfaceReference.get()
									.getActivityReference().get()).getSettings()
							.getUserAgentString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The network request runs on its own thread; failing to start that thread
					// reports failure.
					new Thread(new RequestTask(this)).start();
				} catch (Exception e) {
					e.printStackTrace();
					sendInterstitialRequestResult(false);
				}
			}
		}
	}

	/**
	 * 生成http请求的url
	 */
	final String buildRequestUrl() {
		// Uses the activity cached by handle() and sets appId, which postS2sRequest later needs
		// for the signature.
		String imei = GetUserInfo.getImei(activity);
		String anid = GetUserInfo.getAndroidId(activity);
		String mac = GetUserInfo.getIDByMAC(activity);
		mac = mac.replace(":", "");
		String uuid = GetUserInfo.getDeviceID(activity);
		appId = adsMogoConfigInterfaceReference.get()
				.getAndroidConfigCenter().getAppid();
		String cc = getRation().type + "";
		String req = null;
		try {
			// The path holds the second domain, the chosen third domain, the fixed code, appId and
			// the Ration type, followed by imei, anid, the colon-free MAC and uuid as raw query
			// values. A formatting error gives null.
			req = String.format(requestUrlFormat,
					AndroidRequestDomain.getSecondDomain(), pickThirdDomain(),
					"333", appId, cc, imei, anid, mac, uuid);

		} catch (Exception e) {
			AdsLogger.error(TAG, "getRequestUtl err:" + e);
		}
		return req;
	}

	private static String urlEncode(String str) {
		// Used for the device model and manufacturer; if UTF-8 were unsupported, the input would
		// be returned unchanged.
		try {
			str = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}

	private String pickThirdDomain() {
		String domain = null;
		try {
			// A third domain already stored on the Ration is reused. Otherwise one is chosen at
			// random and stored on the Ration so later requests stay with it: nextInt -7 with
			// three domains gives index 1. Any exception, such as an empty list, stores com.
			if (getRation().thirdDomain != null
					&& !getRation().thirdDomain.equals(""))
				domain = getRation().thirdDomain;
			else {
				Random random = new Random();
				ArrayList<String> domains = AndroidRequestDomain
						.getThirdDomains();
				int randomIndex = Math.abs(random.nextInt()) % domains.size();
				getRation().thirdDomain = domains.get(randomIndex);
				domain = getRation().thirdDomain;
			}
		} catch (Exception e) {
			getRation().thirdDomain = "com";
			domain = getRation().thirdDomain;
		}
		return domain;
	}

	/**
	 * 获取第一张真实图片地址
	 */
	static String extractRealAdImage(String adHtml) {
		String realImgUrl = null;
		try {

			// Matches the first img tag carrying a real_ad attribute, with real_ad placed either
			// before src (group 1) or after it (group 2), case-insensitively. For example, <img
			// real_ad="1" src="a.png"> gives a.png; no match gives null.
			Pattern p = Pattern
					.compile(
							"<img[^>]+real_ad\\s*=\\s*['\"][^'\"]*['\"][^>]+src\\s*="
									+ "\\s*['\"]([^'\"]+)['\"][^>]*>|<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]"
									+ "[^>]+real_ad\\s*=\\s*['\"][^'\"]*['\"][^>]*>",
							Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(adHtml);
			if (m.find()) {
				AdsLogger.info(TAG, m.group() + "," + m.groupCount());
				if (m.groupCount() == 2) {
					realImgUrl = m.group(1);
					if (realImgUrl == null) {
						realImgUrl = m.group(2);
					}
				}
			}
		} catch (Exception e) {
			AdsLogger.error(TAG, e.getMessage());
		}
		return realImgUrl;
	}

	/**
	 * 请求超时唤醒
	 */
	@Override
	public void requestTimeOut() {
		AdsLogger.error(TAG, "s2s time out");
		sendInterstitialRequestResult(false);
	}

	/** 关闭Mogo浏览器 */
	@Override
	public void mogoBrowserClose() {
		// These browser callbacks are forwarded to the page's bridge and ignored for RM views or a
		// null view.
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onBrowserClose();
		}
	}

	/** 结束Mogo内部的链接 */
	@Override
	public void mogoBrowserFinish() {
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onBrowserFinish();
		}
	}

	/** 通知SDK点击事件 */
	@Override
	public void mogoBrowserJump() {
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onBrowserJump();
		}
	}

	/** 打开Mogo浏览器 */
	@Override
	public void openMogoBrowser() {
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onBrowserOpen();
		}
	}

	@Override
	public void sendAdapterIswait(boolean wait) {
		super.sendAdapterIswait(wait);
		// The wait state is passed on to the bridge as well as to the base adapter.
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.setWaiting(wait);
		}
	}

	@Override
	public void sendAdapterCancel() {
		if (webView != null && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onCancel();
		}
	}

	@Override
	public void showInterstitialAd() {

		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get()
					.getActivityReference().get();
		} catch (Exception e) {
			activity = null;
		}
		// Showing needs a live, non-finishing activity, and the check runs again after
		// super.showInterstitialAd.
		if (activity != null && !activity.isFinishing()) {
			super.showInterstitialAd();
			if (!activity.isFinishing()) {

				// When a fallback network has already loaded, its pending state is cleared instead
				// of showing this adapter's own content.
				if (sdkNetworkDispatcher != null
						&& sdkNetworkDispatcher.adRequestSucceeded == true) {
					sdkNetworkDispatcher.setPending(false);
				} else {
					if (isAdPop) {
						interstitialPopup.show(activity, adResponse.getTitle(),
								adResponse.getLogo_h(),
								adResponse.getLogo_l(), adResponse.getDesc(),
								adResponse.getConfirm(),
								adResponse.getCancel());
					} else if (adResponse.getVideoType() == 8) {

						// Video replies open AndroidWebView with the serialized reply and this
						// adapter's registry key.
						InterstitialRegistry.init();
						String sendCountSingleton = toString();
						try {
							InterstitialRegistry.getRegistry().put(
									sendCountSingleton, this);

							Intent intent = new Intent(activity,
									AndroidWebView.class);
							Bundle bundle = new Bundle();
							bundle.putInt("promptInstall",
									adResponse.getPromptInstall());
							bundle.putSerializable("s2s", adResponse);
							bundle.putBoolean("isItl", true);
							bundle.putString("adsMogoInterstitialSendCount",
									sendCountSingleton);

							intent.putExtras(bundle);
							activity.startActivity(intent);
						} catch (Exception e) {
							// If AndroidWebView cannot start, the registration is undone and
							// failure is reported.
							InterstitialRegistry.getRegistry().remove(
									sendCountSingleton);
							Log.e(TAG,
									"You havn't register AndroidWebView at AndroidManifest");
							sendInterstitialRequestResult(false);
						}
					} else {
						if (webView != null && adResponse != null) {
							// 处理rm类型
							if (adResponse.getRm() == 1 && webView instanceof AndroidRMWebView) {
								// useCustomClose is the inverse of the view's own flag and stays
								// true if that query throws.
								boolean useCustomClose = true;
								try {
									useCustomClose = !((AndroidRMWebView) webView)
											.getUseCustomClose();
								} catch (Exception e) {
								}

								if (webView != null) {
									try {
										if (webView instanceof AndroidRMWebView) {
											((AndroidRMWebView) webView)
													.onShowFull();
										}
									} catch (Exception e) {
									}
								}

								if (adResponse.getAch() != 0) {
									autoCloseTime = adResponse.getAch() * 1000;

								}

								rmDialogController = new RmDialogController(activity);
								rmDialogController.setAdapter(this);
								rmDialogController.setWebView(webView,
										useCustomClose);
								rmDialogController.start();
								sendInterstitialShowSucceed();
							} else {
								// The page or HTML is loaded into the bridge view now. An ad with
								// neither reports failure, but setup continues below.
								if (!TextUtils.isEmpty(adResponse.getAd_url())) {
									webView.loadUrl(adResponse.getAd_url());

								} else if (!TextUtils.isEmpty(adResponse
										.getAd_html())) {
									webView.loadDataWithBaseURL(null,
											adResponse.getAd_html(),
											"text/html", "UTF-8", null);
								} else {
									sendInterstitialRequestResult(false);
									AdsLogger.error(TAG,
											"ad_url and ad_html is null");
								}

								int imgWidth = 320;
								int imgHeight = 400;
								int[] WidthAndHeight = AndroidScreenCalc
										.getWidthAndHeight(activity);
								if (WidthAndHeight == null
										|| WidthAndHeight.length < 2) {
									sendInterstitialRequestResult(false);
									return;
								}
								// An empty wh uses 320,400, while a wh with fewer than two parts
								// or with non-numbers fails the show.
								String[] imgWH = TextUtils.isEmpty(adResponse.getWh())
										? new String[] { imgWidth + "", imgHeight + "" }
										: adResponse.getWh().split(",");
								if (imgWH == null || imgWH.length < 2) {
									sendInterstitialRequestResult(false);
									return;
								} else {
									try {
										imgWidth = Integer.parseInt(imgWH[0]);
										imgHeight = Integer.parseInt(imgWH[1]);
									} catch (Exception e) {
										AdsLogger.error(TAG,
												"get imgWAndH err:" + e);
										sendInterstitialRequestResult(false);
										return;
									}
								}

								// The spinner is 30 dp square on a translucent black cover and is
								// kept in loadingLayout so hideLoadingLayout can hide it later.
								ProgressBar progressBar = new ProgressBar(
										this.activity);
								RelativeLayout loadingProgress = new RelativeLayout(
										this.activity);

								RelativeLayout.LayoutParams laParams1 = new RelativeLayout.LayoutParams(
										(int) (density * 30),
										(int) (density * 30));
								laParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
								loadingProgress.setBackgroundColor(Color.BLACK);
								loadingProgress.getBackground().setAlpha(100);
								loadingProgress.addView(progressBar, laParams1);
								loadingLayout = loadingProgress;

								RelativeLayout container = new RelativeLayout(
										this.activity);
								RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.FILL_PARENT,
										RelativeLayout.LayoutParams.FILL_PARENT);
								laParams.addRule(RelativeLayout.CENTER_IN_PARENT);
								if (webView != null)
									container.addView(webView, laParams);
								if (loadingLayout != null)
									container.addView(loadingLayout, laParams);

								boolean isFullAd = false;
								if (adResponse.getAdSize() == 5) {
									isFullAd = true;
								}
								if (adResponse.getAch() != 0) {
									autoCloseTime = adResponse.getAch() * 1000;
								}
								fullScreenDialog = new ShowFullScreenDialog(
										activity, isFullAd, autoCloseTime,
										interactionBehavior,
										configCenter.isShowMask());
								fullScreenDialog
										.setAndroidAdapter(AndroidItlAdapter.this);

								// Full ads scale up to cover the screen. Portrait example: screen
								// 1080x1920 and image 320x400 give rates 3.375 and 4.8, the larger
								// one 4.8 gives 1536x1920, diffw is 456 and diffh 0, so hmar is
								// 228.
								if (isFullAd) {
									// Landscape compares the image width to the screen's second
									// dimension: 1920x1080 with 320x400 gives rates 3.375 and 4.8,
									// a scaled size of 1536x1920, diffw 456 and diffh 0, so wmar
									// is 0.
									if (isHorizontal) {
										double vRate = WidthAndHeight[1]
												/ (float) imgWidth;
										double hRate = WidthAndHeight[0]
												/ (float) imgHeight;
										double maxRate = 1;
										if (vRate >= hRate) {
											maxRate = vRate;
										} else {
											maxRate = hRate;
										}
										int newImgWidth = (int) (imgWidth
												* maxRate);
										int newImgHeight = (int) (imgHeight * maxRate);
										int diffw = newImgWidth
												- WidthAndHeight[1];
										int diffh = newImgHeight
												- WidthAndHeight[0];
										int hmar = 0;
										int wmar = 0;
										if (diffw > diffh) {
											wmar = diffh / 2;
										} else if (diffh > diffw) {
											hmar = diffw / 2;
										}
										fullScreenDialog.showFullAdDialog(
												container, true, newImgWidth,
												newImgHeight, hmar, wmar);

										if (autoCloseTime != 0) {
											fullScreenDialog.startThread();
										}
									} else {
										double vRate = WidthAndHeight[0]
												/ (float) imgWidth;
										double hRate = WidthAndHeight[1]
												/ (float) imgHeight;
										double maxRate = 1;
										if (vRate >= hRate) {
											maxRate = vRate;
										} else {
											maxRate = hRate;
										}
										int newImgWidth = (int) (imgWidth
												* maxRate);
										int newImgHeight = (int) (imgHeight * maxRate);
										int diffw = newImgWidth
												- WidthAndHeight[0];
										int diffh = newImgHeight
												- WidthAndHeight[1];
										int hmar = 0;
										int wmar = 0;
										if (diffw > diffh) {
											hmar = diffw / 2;
										} else if (diffh > diffw) {
											wmar = diffh / 2;
										}
										fullScreenDialog.showFullAdDialog(
												container, true, newImgWidth,
												newImgHeight, hmar, wmar);
										if (autoCloseTime != 0) {
											fullScreenDialog.startThread();
										}
									}
								} else {
									// Non-full ads pass the reply size unscaled, with width and
									// height swapped in landscape.
									if (isHorizontal) {
										fullScreenDialog.showFullAdDialog(
												container, true, imgHeight,
												imgWidth, true);

										if (autoCloseTime != 0) {
											fullScreenDialog.startThread();
										}

									} else {
										fullScreenDialog.showFullAdDialog(
												container, true, imgWidth,
												imgHeight, true);

										if (autoCloseTime != 0) {
											fullScreenDialog.startThread();
										}

									}
								}
								sendInterstitialShowSucceed();
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void sendInterstitialRequestResult(boolean result) {
		// A success arriving after the fallback network has finished its own interstitial is
		// turned straight into a show: the flag is cleared, the tracking lists are restored and
		// showInterstitialAd runs, skipping the listener.
		if (result == true && sdkNetworkDispatcher != null
				&& sdkNetworkDispatcher.adRequestSucceeded == true
				&& sdkNetworkDispatcher.interstitialEnded == true) {
			AdsLogger.info(TAG,
					"sendInterstitialRequestResult is Succeed and showInterstitialAd");
			sdkNetworkDispatcher.adRequestSucceeded = false;
			if (adResponse != null && RIBInterstitialCount != null) {
				RIBInterstitialCount.setImpList(adResponse.getImp_url());
				RIBInterstitialCount.setClickList(adResponse.getClk_url());
			}
			showInterstitialAd();
		} else {
			// Otherwise the result is recorded and the timer stopped, and a failure restores the
			// Ration nid and type saved by the constructor.
			setRequestSucceed(result);
			shoutdownTimer();
			if (result == false) {
				getRation().nid = nid;
				getRation().type = adType;
			}

			if (result == true && webView != null
					&& webView instanceof AndroidWebViewBridge) {
				((AndroidWebViewBridge) webView).bridge.onAdRequestSucceed(
						webView, adResponse.getSid(), adResponse.getType() + "");
			}
			if (RIBInterstitialCount == null) {
				AdsLogger.error(TAG, "RIBInterstitialCount is null");
				return;
			}
			// The nid_type pair, joined with an underscore here, is recorded in the count object's
			// map.
			HashMap<String, String> ids = RIBInterstitialCount.getNidAndType();
			ids.put(getRation().nid + "_" + getRation().type, getRation().nid
					+ "_" + getRation().type);
			// The listener is used once and then cleared, so only the first result per listener is
			// reported. Failures, and successes that came through the dispatcher, clear the
			// tracking lists.
			if (adsMogoCoreListener != null) {
				if (!result) {
					if (RIBInterstitialCount != null) {
						RIBInterstitialCount.setImpList(null);
						RIBInterstitialCount.setClickList(null);
					}
					adsMogoCoreListener.requestAdFail(null);
				} else {
					if (sdkNetworkDispatcher != null
							&& sdkNetworkDispatcher.adRequestSucceeded == true) {
						if (RIBInterstitialCount != null) {
							RIBInterstitialCount.setImpList(null);
							RIBInterstitialCount.setClickList(null);
						}
					}

					adsMogoCoreListener.requestAdSuccess(null, getRation().type);
					startStaleDatedTimer();
				}
				adsMogoCoreListener = null;
				if (sdkNetworkDispatcher != null) {

					sdkNetworkDispatcher.reportRequestSuccess();
				}
			} else if (adResponse != null && adResponse.getVideoType() == 8) {
				sendInterstitialCloseed(false);
			} else if (result == false) {

				if (RIBInterstitialCount != null) {
					RIBInterstitialCount.setImpList(null);
					RIBInterstitialCount.setClickList(null);
				}
				coreSendInterstitialEnd();
			}
		}
	}

	@Override
	public void sendInterstitialShowSucceed() {

		// Popup ads and RM views skip the bridge notice; the dispatcher also reports impressions
		// with the reply's type and adid.
		if (!isAdPop && webView instanceof AndroidWebViewBridge) {
			((AndroidWebViewBridge) webView).bridge.onShowSucceed();
		}
		if (sdkNetworkDispatcher != null && adResponse != null) {
			sdkNetworkDispatcher.reportImpressionUrls(false, adResponse
					.getType() + "", adResponse.getAdid());
		}
		super.sendInterstitialShowSucceed();
	}

	@Override
	public void sendInterstitialClickCount() {
		// The dispatcher, if present, reports click URLs before the base class counts the click.
		if (sdkNetworkDispatcher != null && adResponse != null) {
			sdkNetworkDispatcher.reportClickUrls(adResponse.getAdid(),
					adResponse.getType() + "");
		}
		super.sendInterstitialClickCount();
		
	}

	@Override
	public void onInterstitialVideoEndSendResult() {
		super.onInterstitialVideoEndSendResult();
		// The play-end listener fires at most once and is then cleared.
		if (adsMogoCorePlayEndListener != null) {
			adsMogoCorePlayEndListener.playEnd();
			adsMogoCorePlayEndListener = null;
		}
	}

	@Override
	public boolean onInterstitialVideoSendClick() {
		AdsLogger.debug(TAG, "onInterstitialVideoSendClick");

		// The video click URL goes through the same landing-type routing as other clicks;
		// returning true tells the caller it was handled.
		if (adResponse != null && !TextUtils.isEmpty(adResponse.getVideoClkUrl())) {
			handleS2sClick(adResponse.getVideoClkUrl());
			return true;
		}
		return false;
	}

	@Override
	public void onInterstitialVideoSendCloseed() {
		sendInterstitialCloseed(false);
	}

	@Override
	public void onInterstitialVideoSendResult(boolean result) {
		// A failed video start removes the registry entry that showInterstitialAd added under the
		// same toString() key.
		if (!result) {
			InterstitialRegistry.init();
			String sendCountSingleton = toString();
			try {
				InterstitialRegistry.getRegistry().remove(sendCountSingleton);
			} catch (Exception e) {
			}
		} else {
			sendInterstitialShowSucceed();
		}
	}

}
