/*
 * Requests one server-to-server video interstitial ad, parses the XML reply into an AdResponse,
 * plays it through VastVideoManager, and handles clicks and playback reports. handle() captures
 * the activity, screen density and WebView user agent, starts a timeout timer and runs
 * S2sVideoRequestTask on a new thread. getRequestUrl, getRequestParams and httpRequestGetHtml
 * build the signed POST request. getRequestParams stores key and macAddress in fields that the
 * signature then reads. sendInterstitialRequestResult reports the outcome once to the listener,
 * and parseS2sXml passes impression and click URL lists to RIBInterstitialCount. startVideo needs
 * config, adResponse and vastResult to be set already, and sendVideoEvent fills the URL
 * placeholders and reports at most once.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.av.AndroidWebView;
import galbefen.app.android.av.ShowInfoDialog;
import galbefen.app.android.controller.AdapterRegistry;
import galbefen.app.android.controller.WebViewRegistry;
import galbefen.app.android.encryption.MD5;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.itl.AndroidInterstitialCore;
import galbefen.app.android.itl.video.VastVideoManager;
import galbefen.app.android.itl.video.vast.VastResult;
import galbefen.app.android.model.obj.AdResponse;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.AndroidRequestDomain;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.AndroidUtil;
import galbefen.app.android.util.AndroidUtilTool;
import galbefen.app.android.util.GetUserInfo;
import galbefen.app.android.util.L;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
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
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AndroidS2sVideoAdapter extends AndroidAdapter{
	/**
	 * nid and type keep the ration's values from construction, because parseS2sXml overwrites the
	 * ration type; sendInterstitialRequestResult restores both on failure.
	 */
	private String nid = "";
	private int type = 0;
	/**
	 * Filled in handle() from a new WebView and sent as P11; it stays empty if that step throws.
	 */
	private String userAgent = "";
	/**
	 * key and macAddress stay null until getRequestParams runs; httpRequestGetHtml reads them to
	 * build the Signature header.
	 */
	private String key;
	private String macAddress;
	/**
	 * Set in handle() and sent as P30 through string concatenation, so a density of 2 is sent as
	 * "2.0".
	 */
	private double density;
	private String appId;
	/**
	 * Set in handle(); getRequestUrl reads device identifiers through it.
	 */
	Activity activity;
	/**
	 * Read by openClickLink, which returns early while it is null, and by startVideo, which
	 * dereferences it without a check.
	 */
	AdResponse adResponse;
	private boolean isLandscape = false;
	/**
	 * Makes sendVideoEvent report only once per adapter instance.
	 */
	private boolean feedbackDone = false;
	
	/**
	 * Cached by handle(); startVideo reads its activity reference without a null check, so
	 * handle() must have found a non-null config first.
	 */
	private AndroidConfigInterface config;
	
	/**
	 * The placeholders are filled in order: second domain, third domain, a fixed segment, appId,
	 * ration type, imei, androidId, MAC without colons and device ID. No separator is inserted
	 * between the first two values.
	 */
	private String urlStructureForS2s = "%s%s/ad/%s/%s/%s?imei=%s&anid=%s&mac=%s&uuid=%s";
	/*广告源vasttag*/
    VastResult vastResult;
    
   
    public AndroidS2sVideoAdapter(AndroidConfigInterface  adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
		// These are snapshots taken before any response can change the ration.
		nid = ration.nid;
		type = ration.type;
		L.d("AdsMOGO SDK", "start AndroidS2sVideoAdapter");
	}

	/**
     * 获取请求的url
     * @return
     */
    final String getRequestUrl() {
    	//得到imei，androidId，mac，devId
    	String imei = GetUserInfo.getImei(activity);
    	String androidId = GetUserInfo.getAndroidId(activity);
    	// Colons are removed for the URL only; getRequestParams sends and signs the MAC in its
    	// original form.
    	String mac = GetUserInfo.getIDByMAC(activity).replace(":", "");
    	String devId = GetUserInfo.getDeviceID(activity);
    	// appId is stored in a field as a side effect. httpRequestGetHtml puts it into the signed
    	// text, so if this method has not run first, the string "null" is signed instead.
    	appId = adsMogoConfigInterfaceReference.get().getAndroidConfigCenter().getAppid();
    	// The current ration type as a decimal string, for example type 5 gives "5".
    	String adstate = getRation().type + "";
    	String url = null;
    	String last = "333";
    	try {
    		url = String.format(urlStructureForS2s, 
    				AndroidRequestDomain.getSecondDomain(), 
    				getThirdDomain(), 
    				last, 
    				appId, 
    				adstate, 
    				imei, 
    				androidId, 
    				mac, 
    				devId);
    	} catch (Exception e) {
    		// If formatting fails, the error is logged and the method returns null.
    		L.e("AdsMOGO SDK", "getRequestUtl err:" + e);
    	}
    	return url;
    }

	/**
	 * 根据la_type处理广告点击
	 */
	void openClickLink(String link) {
		// Any exception here, such as a cleared config reference, leaves activity null, and the
		// guard below then turns the click into a silent no-op.
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
		// The click runs only with a live activity, a parsed response and a non-empty link;
		// otherwise no click is counted.
		if (activity != null && adResponse != null && !TextUtils.isEmpty(link)) {
			Uri uri = Uri.parse(link);
			// The current ration list is passed to the download, dialog and AdapterFactory
			// helpers.
			List list = adsMogoConfigInterfaceReference.get().getAndroidConfigCenter()
					.adsMogoConfigDataList.getCurConfigData().getRationList();
			// la_type picks the action: 1 and 4 send ACTION_SENDTO, 2 downloads, 3 opens the
			// in-app web view, 5 dials, 7 uses AdapterFactory, 10 plays media, 11 launches an app,
			// and any other value uses ACTION_VIEW.
			int laType = adResponse.getLa_type();
			if (laType == 1) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "s2s Can't mailto:" + e);
				}
				// The click is counted even when the SENDTO activity could not be started.
				sendInterstitialClickCount();
			} else if (laType == 2) {
				// A lat of "0" starts the download at once; any other value shows the info dialog
				// first. getLat() must not be null here.
				if (adResponse.getLat().trim().equals("0")) {
					AndroidUtilTool.startDownloadService(adResponse.getPromptInstall(), link, adResponse.getTitle(), activity,
							adResponse.getPkg(), adResponse.getIurl(), adResponse.getRurl(), adResponse.getDurl(), list);
					sendInterstitialClickCount();
				} else {
					activity.getResources().getConfiguration();
					AndroidInterstitialCore core = adsMogoInterstitialCoreReference.get();
					// No click is counted in this branch; the dialog gets S2sInfoDialogListener
					// with this adapter and the core instead.
					new ShowInfoDialog(activity, adResponse.getAppIcon(), adResponse.getTitle(), adResponse.getApp_desc(),
							adResponse.getAppImage(), link, adResponse.getPromptInstall(), adResponse.getPkg(),
							adResponse.getIurl(), adResponse.getRurl(), adResponse.getDurl(), true,
							adsMogoConfigInterfaceReference.get().getAndroidConfigCenter().getPngSize(),
							new S2sInfoDialogListener(this, core), list).show();
				}
			} else if (laType == 3) {
				L.d("AdsMOGO SDK", "s2s La_type : 3");
				WebViewRegistry.init();
				AdapterRegistry.init();
				// The default identity string of this object is the key in both registries, and
				// the same string is passed in the bundle as sendClickSingleton.
				String singletonKey = toString();
				try {
					AdapterRegistry.getRegistry().put(singletonKey, this);
					WebViewRegistry.getRegistry().put(singletonKey, this);
					Intent intent = new Intent(activity, AndroidWebView.class);
					Bundle bundle = new Bundle();
					// The four download extras are added only when at least one of them is
					// non-empty.
					if (!TextUtils.isEmpty(adResponse.getDurl()) || !TextUtils.isEmpty(adResponse.getIurl())
							|| !TextUtils.isEmpty(adResponse.getRurl()) || !TextUtils.isEmpty(adResponse.getPkg())) {
						bundle.putString("durl", adResponse.getDurl());
						bundle.putString("iurl", adResponse.getIurl());
						bundle.putString("rurl", adResponse.getRurl());
						bundle.putString("pkg", adResponse.getPkg());
					}
					bundle.putString("mogo_title", adResponse.getTitle());
					bundle.putInt("promptInstall", adResponse.getPromptInstall());
					bundle.putString("link", link);
					bundle.putString("sendClickSingleton", singletonKey);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					sendInterstitialClickCount();
				} catch (Exception e) {
					// If the web view cannot start, its registry entry is removed and the link
					// goes to AdapterFactory.open, which counts the click on success.
					try {
						WebViewRegistry.getRegistry().remove(singletonKey);
						AdapterFactory.open(activity, list, link);
						sendInterstitialClickCount();
					} catch (Exception e1) {
						L.e("AdsMOGO SDK", "s2s startActivity err:" + e1);
					}
				}
			} else if (laType == 4) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "s2s Can't sms:" + e);
				}
				sendInterstitialClickCount();
			} else if (laType == 5) {
				try {
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					// The dial intent is started with FLAG_ACTIVITY_NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "s2s Can't call:" + e);
				}
				sendInterstitialClickCount();
			} else if (laType == 7) {
				try {
					AdapterFactory.open(activity, list, link);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "s2s startActivity err:" + e);
				}
				sendInterstitialClickCount();
			} else if (laType == 10) {
				// The extension test ignores case, so "CLIP.MP4" takes the video branch.
				if (link.toLowerCase().endsWith(".mp3")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "audio/*");
						activity.startActivity(intent);
					} catch (Exception e) {
						L.e("AdsMOGO SDK", "s2s startActivity err(mp3):" + e);
					}
				} else if (link.toLowerCase().endsWith(".mp4")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "video/*");
						activity.startActivity(intent);
					} catch (Exception e) {
						L.e("AdsMOGO SDK", "s2s startActivity err(mp4):" + e);
					}
				} else {
					// Other links go to AdapterFactory.open outside any try, so an exception from
					// it reaches the caller and skips the click count.
					AdapterFactory.open(activity, list, link);
				}
				sendInterstitialClickCount();
			} else if (laType == 11) {
				// This type counts the click before trying to open anything, so the count is sent
				// even when the launch fails.
				sendInterstitialClickCount();
				try {
					// A link with a scheme is opened as a URI; any other link launches the package
					// named by pkg.
					if (link.contains("://")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						activity.startActivity(intent);
					} else {
						activity.startActivity(activity.getPackageManager()
								.getLaunchIntentForPackage(adResponse.getPkg()));
					}
				} catch (Exception e) {
					L.w("AdsMOGO SDK", "onclick open activity err:" + e);
					// On failure the exception is logged and a short toast is shown.
					Toast.makeText(activity, "\u6253\u5f00\u5e94\u7528\u5931\u8d25", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Unlike types 1, 4 and 5, the default branch counts the click only after
				// startActivity succeeds.
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);
					activity.startActivity(intent);
					sendInterstitialClickCount();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
    
    /**
     * Returns the ration's third domain. If it is null or empty, one is picked at random from
     * AndroidRequestDomain and stored on the ration so later requests reuse it.
     */
    private String getThirdDomain() {
    	try {
    		if (getRation().thirdDomain != null 
    				&& !getRation().thirdDomain.equals("")) {
    			return getRation().thirdDomain;
    		} else {
    			Random rm = new Random();
    			ArrayList<String> thirdDomainList = AndroidRequestDomain.getThirdDomains();
    			getRation().thirdDomain= 
        				thirdDomainList.get(Math.abs(rm.nextInt()) 
        						% thirdDomainList.size()); 
        		return getRation().thirdDomain;
    		}
    		
    	} catch (Exception e) {
    		// After any failure the domain is fixed to "com" and stored on the ration.
    		getRation().thirdDomain = "com"; 
    	}
    	return getRation().thirdDomain;
    }

    
    final String httpRequestGetHtml(String url) {
    	String content = null;
    	BasicHttpParams httpParameters = new BasicHttpParams();
    	// TIMEOUT_TIME, from the superclass, bounds both connecting and reading.
    	HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_TIME);
    	HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_TIME);
    	HttpClient client = new DefaultHttpClient(httpParameters);
    	HttpPost httpPost = new HttpPost(url);
    	//AuthKey : "mogo_sdk"
    	//Signature : MD5("333"+appid+type+key+macAddress)
    	httpPost.setHeader("AuthKey", "mogo_sdk");
    	// This call must come before the signed text is built, because it sets the key and
    	// macAddress fields read just below.
    	ArrayList<NameValuePair> nvpList = getRequestParams();
    	String authKey = "333";
    	// For example, appId "a1", type 5, key "k" and MAC "00:11" give "333a15k00:11", which is
    	// passed to MD5.MD5Encode.
    	String plain = authKey + appId 
						+ (getRation().type + "") 
						+ key + macAddress;
    	String sign = MD5.MD5Encode(plain);
    	httpPost.setHeader("Signature", sign );
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvpList, HTTP.UTF_8));
			HttpResponse response = client.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only an HTTP 200 body is returned; any other status, or any exception, returns null.
			if (statusCode == 200) {
				content = EntityUtils.toString(response.getEntity());
			} else {
				L.e("AdsMOGO SDK", "S2S StatusCode :" + statusCode);
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "httpRequesGetHtml err:" + e);
		}
		return content;
    }
    
    private static String urlEncode(String needEncode) {
        try {
        	// If utf-8 is reported unsupported, the raw input is returned unchanged.
        	return URLEncoder.encode(needEncode, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return needEncode;  
	}
    
    private ArrayList  getRequestParams() {
    	//判断Activity是否为null,如果为null就返回null
    	Activity a = null;
    	try {
    		a = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
    	
    	// With no live activity the method returns null and builds no parameters.
    	if(a == null){
    		return null;
    	}else{
    		key = getRation().key;
    		// appname
    		String appName = GetUserInfo.getApplicationName(a);
    		// useragent
    		String agent = userAgent;
    		// The MAC keeps its colons here, and the signature in httpRequestGetHtml uses this
    		// same value.
    		macAddress = GetUserInfo.getIDByMAC(a);
    		// ime
    		String ime = GetUserInfo.getImei(a);
    		// IMSI信息
    		String imsi = GetUserInfo.getImsi(a);
    		// [网络类型]
    		final String APN_NAME = GetUserInfo.getS2sNetworkType(a);
    		//SERVING
    		final String SERVING_NAME = GetUserInfo.getImsi(a).substring(0, 5);
    		// 机型
    		String model = urlEncode(Build.MODEL);
    		// 操作系统版本
    		String version = "Android_" + Build.VERSION.RELEASE;
    		// 屏幕宽高像素
    		int[] wh = AndroidScreenCalc.getWidthAndHeight(a);
    		String height = "";
    		String width = "";
    		// Index 0 is width and index 1 is height; an array shorter than two leaves both empty.
    		if (wh.length > 1) {
    			height = "" + wh[1];
    			width = "" + wh[0];
    		}
    		// [经纬度]
    		String locatin = "";

    		String loca = 
    			adsMogoConfigInterfaceReference.get().getAndroidConfigCenter().getLatitudeAndlongitude();
    		if (!TextUtils.isEmpty(loca)) {
    			String lo[] = loca.split(",");
    			if (lo.length > 1) {
    				// The two comma-separated parts are swapped, so "31.2,121.5" becomes
    				// "121.5,31.2"; a value with no comma sends an empty P22.
    				locatin = lo[1] + "," + lo[0];
    			}
    		}
    		// [true false] 是否真机
    		String real_machine = "1";
    		// Test mode sends "0", otherwise "1".
    		if (this.getRation().testmodel) {
    			real_machine = "0";
    		}

    		// [语言]
    		String language = GetUserInfo.getLanguage();
    		// androidId
    		String androidId = GetUserInfo.getAndroidId(a);
    		// 制造商
    		String manufacturer = urlEncode(Build.MANUFACTURER);
    		// sdcard是否可用
    		String sdcard = "0"; // 不可用
    		if (GetUserInfo.IsCanUseSdCard()) {
    			sdcard = "1"; // 可用
    		}
    		// LAC信息
    		String lac = GetUserInfo.getLac(a);
    		// 基站id
    		String cell = GetUserInfo.getCell(a);

    		// 屏幕密度

    		String dens = "" + density;

    		String packName = GetUserInfo.getPackageName(a);
    		// 横竖屏
    		isLandscape = AndroidScreenCalc.getScreenIsHorizontal(a);
    		// "1" means portrait and "2" means landscape, as reported by getScreenIsHorizontal;
    		// the result is also kept in isLandscape.
    		String isLand = "1";
    		if (isLandscape) {
    			isLand = "2";
    		}
    		//location_type
    		String locationType = "8";
    		// [SDK version]
    		String s2sverion = AndroidUtil.sdkVersion;
    		// "2" for tablets, "1" for anything else.
    		String pa =  "1";
    		if(GetUserInfo.isTabletDevice(a)){
    			pa =  "2";
    		}
    		String Wi_Fi = GetUserInfo.getConnectWifis(a);
    		L.d("AdsMOGO SDK", "s2s video P39: " + Wi_Fi);
    		ArrayList<NameValuePair> nvList = new ArrayList<NameValuePair>();
    		nvList.add(new BasicNameValuePair("P01", key));
    		nvList.add(new BasicNameValuePair("P02", "0"));
    		nvList.add(new BasicNameValuePair("P03", "0"));
    		nvList.add(new BasicNameValuePair("P04", "2"));
    		nvList.add(new BasicNameValuePair("P05", appName));
    		nvList.add(new BasicNameValuePair("P11", agent));
    		nvList.add(new BasicNameValuePair("P12", macAddress));
    		nvList.add(new BasicNameValuePair("P13", ime));
    		nvList.add(new BasicNameValuePair("P14", imsi));
    		nvList.add(new BasicNameValuePair("P16", APN_NAME));
    		nvList.add(new BasicNameValuePair("P17", SERVING_NAME));
    		nvList.add(new BasicNameValuePair("P18", model));
    			// version always begins with "Android_", so P19, P20 and P21 are always added,
    			// even when height and width are empty.
    			if (! TextUtils.isEmpty(version)) {
    			nvList.add(new BasicNameValuePair("P19", version));
    			}
    			if (! TextUtils.isEmpty(version)) {
    			nvList.add(new BasicNameValuePair("P20", height));
    			}
    			if (! TextUtils.isEmpty(version)) {
    			nvList.add(new BasicNameValuePair("P21", width));
    			}
    		nvList.add(new BasicNameValuePair("P22", locatin));
    		nvList.add(new BasicNameValuePair("P23", real_machine));
    		nvList.add(new BasicNameValuePair("P24", language));
    		nvList.add(new BasicNameValuePair("P25", androidId));
    		nvList.add(new BasicNameValuePair("P26", manufacturer));
    		nvList.add(new BasicNameValuePair("P27", sdcard));
    		nvList.add(new BasicNameValuePair("P28", lac));
    		nvList.add(new BasicNameValuePair("P29", cell));
    		nvList.add(new BasicNameValuePair("P30", dens));
    		nvList.add(new BasicNameValuePair("P31", packName));
    		nvList.add(new BasicNameValuePair("P32", isLand));
    		nvList.add(new BasicNameValuePair("P33", locationType));
    	    nvList.add(new BasicNameValuePair("P35", s2sverion));
    	    nvList.add(new BasicNameValuePair("P37", pa));
    	    
    	    nvList.add(new BasicNameValuePair("P39", Wi_Fi));
    		return nvList;
    	}
    }

    /*解析s2s接口返回的xml数据*/
     public final AdResponse parseS2sXml(String xml)
    		 throws IOException, XmlPullParserException {
    	 L.v("AdsMOGO SDK", "s2s parseS2sXml:" + xml);	
    	 XmlPullParserFactory factory;
    	 factory = XmlPullParserFactory.newInstance();
    	 XmlPullParser xmlPullParser = factory.newPullParser();
    	 // The whole response string is parsed as one document from a byte stream, with UTF-8 as
    	 // the declared encoding.
    	 xmlPullParser.setInput(
    			 new ByteArrayInputStream(xml.getBytes()), 
    			 HTTP.UTF_8);
    	 L.i("AdsMOGO SDK", "PullParseXML start");
    	 int eventType = xmlPullParser.getEventType();
    	 // Records which container (imp_url 0, clk_url 1, images 4) the following url elements
    	 // belong to. It stays set until another container tag appears, and url elements seen
    	 // while it is -1 are ignored.
    	 int action = -1;
    	 AdResponse entiy = null;
    	 while (eventType != XmlPullParser.END_DOCUMENT) { 
    		 String nodeName = xmlPullParser.getName(); 
    		 switch (eventType) { 
    		 case XmlPullParser.START_TAG: 
    			 if ("MogoADJson".equals(nodeName)) {
    				 // Tags before the first MogoADJson are ignored. A later MogoADJson starts a
    				 // new entity, and the earlier one is dropped.
    				 entiy = new AdResponse(); 
    			 }  else if ("status".equals(nodeName) && entiy != null) {
    				 // Non-numeric status, pit, type, adsize or la_type throws
    				 // NumberFormatException out of this method. reward is the only numeric tag
    				 // whose parse error is swallowed.
    				 entiy.setStatus(Integer.parseInt(xmlPullParser.nextText()));
    			 } else if ("title".equals(nodeName) && entiy != null) {
    				 entiy.setTitle((xmlPullParser.nextText()));
    			 } else if ("lat".equals(nodeName) && entiy != null) {
    				 entiy.setLat((xmlPullParser.nextText()));
    			 } else if ("package".equals(nodeName) && entiy != null) {
    				 entiy.setPn(xmlPullParser.nextText());
    			 } else if ("icon".equals(nodeName) && entiy != null) {
    				 entiy.setAppIcon((xmlPullParser.nextText()));
    			 } else if ("des".equals(nodeName) && entiy != null) {
    				 entiy.setApp_desc((xmlPullParser.nextText()));
    			 } else if ("images".equals(nodeName) && entiy != null) {
    				 action = 4;
    				 // Starts a new empty image list, so each images container replaces the one
    				 // before it.
    				 entiy.setAppImage(new ArrayList<String>());
    			 } else if ("pit".equals(nodeName) && entiy != null) {
    				 entiy.setPromptInstall(Integer.parseInt(xmlPullParser.nextText()));
    			 } else if ("durl".equals(nodeName) && entiy != null) {
    				 entiy.setDurl(xmlPullParser.nextText());
    			 } else if ("iurl".equals(nodeName) && entiy != null) {
    				 entiy.setIurl(xmlPullParser.nextText());
    			 } else if ("rurl".equals(nodeName) && entiy != null) {
    				 entiy.setRurl(xmlPullParser.nextText());
    			 } else if ("pkg".equals(nodeName) && entiy != null) {
    				 entiy.setPkg(xmlPullParser.nextText());
    			 } else if ("type".equals(nodeName) && entiy != null) {
    				 entiy.setType(Integer.parseInt((xmlPullParser.nextText())));
    				 // The parsed type is also written to the ration; this is why the constructor
    				 // keeps the original type.
    				 this.getRation().type = entiy.getType();
    			 } else if ("adsize".equals(nodeName) && entiy != null) {
    				 entiy.setAdSize(Integer.parseInt((xmlPullParser.nextText())));
    			 } else if ("reward".equals(nodeName) && entiy != null) {
    				 try{
							entiy.setReward(Double.parseDouble((xmlPullParser.nextText())));
    				 }catch(Exception e){
    					 
    				 }
    			 } else if ("la_type".equals(nodeName) && entiy != null) {
    				 entiy.setLa_type(Integer.parseInt(xmlPullParser.nextText()));
    			 } else if ("imp_url".equals(nodeName) && entiy != null) {
    				 action = 0;
    			 } else if ("clk_url".equals(nodeName) && entiy != null) {
    				 action = 1;
    			 } else if ("boot_html_url".equals(nodeName) && entiy != null) {
    				 entiy.setBootHtmlUrl(xmlPullParser.nextText());
    			 }else if("ad_boot_html".equals(nodeName)&&entiy!=null){
    				 entiy.setAdBootHtml(xmlPullParser.nextText());
    			 }else if ("url".equals(nodeName) && entiy != null) {
    				 switch (action) {
    				 case 0:
    					 if (entiy.getImp_url() == null) {
    						 ArrayList<String> impUrl = 
    							 new ArrayList<String>();
    						 impUrl.add(xmlPullParser.nextText());
    						 entiy.setImp_url(impUrl);
    					 } else {
    						 entiy.getImp_url().add(xmlPullParser.nextText());
    					 }
    					 break;
    				 case 1:
    					 if (entiy.getClk_url() == null) {
    						 ArrayList<String> clk_url =
    							 new ArrayList<String>();
    						 clk_url.add(xmlPullParser.nextText());
    						 entiy.setClk_url(clk_url);
    					 } else {
    						 entiy.getClk_url().add(xmlPullParser.nextText());
    					 }
    					 break;
    				 case 4:
    					 if (entiy.getAppImage() == null) {
    						 List<String> appImage = 
    							 new ArrayList<String>();
    						 appImage.add(xmlPullParser.nextText());
    						 entiy.setAppImage(appImage);
    					 } else {
    						 entiy.getAppImage().add(xmlPullParser.nextText());
    					 }
    				 default:
    					 break;
    				 }
    			 }

    			 break;
    		 default:
    			 break;
    		 }
    		 eventType = xmlPullParser.next();
    	 }
    	 L.i("AdsMOGO SDK", "PullParseXML end");
    	// The URL lists are handed to RIBInterstitialCount for later impression and click
    	// reporting; a null RIBInterstitialCount is caught and logged.
    	if (entiy != null) {
    		try{
    			if (entiy.getClk_url() != null) {
    				this.RIBInterstitialCount.setClickList(entiy.getClk_url());
    			}
    			if (entiy.getImp_url() != null) {
    				this.RIBInterstitialCount.setImpList(entiy.getImp_url());
    			}
	        }catch(Exception e){
	        	e.printStackTrace();
	    		L.e("AdsMOGO SDK", "s2sEntity adid e:" + e);
	        }
		} 
		return entiy;
	}
	@Override
	public void clearCache() {
		super.clearCache();
	}
	@Override
	public Ration click() {
		return null;
	}
	@Override
	public void finish() {
		
	}
	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "S2S Video handle");
		try{
			//判断config是否为null,如果为null就退出
			config = adsMogoConfigInterfaceReference.get();
			if(config == null){
				// A missing config reports failure at once, without starting the timer.
				sendInterstitialRequestResult(false);
				return;
			}
		}catch(Exception e){
			L.e("AdsMOGO SDK", " s2sVideo extra is null:" + e);
		}
		WeakReference<Activity> aref = 
    		this.adsMogoConfigInterfaceReference.get().getActivityReference();
		// If the activity reference or the activity is gone, the method returns without starting a
		// timer or sending any result.
		if (aref != null) {
			activity = aref.get();
			if (activity != null) {
				// 屏幕密度
				density = AndroidScreenCalc.getDensity(
						adsMogoConfigInterfaceReference.get().getActivityReference().get());

				// The timer allows 15000 ms beyond a single HTTP timeout for the whole request.
				startTimer(TIMEOUT_TIME + 15000);
				try {
					Context c = (Context) adsMogoConfigInterfaceReference
							.get().getActivityReference().get();
					// Runs before the request thread starts, because getRequestParams sends
					// userAgent as P11.
					userAgent = new WebView(c).getSettings().getUserAgentString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					new Thread(new S2sVideoRequestTask(this)).start();
				} catch (Exception e) {
					e.printStackTrace();
					// Only a failure to start the thread is reported here; the request's own
					// outcome is decided elsewhere.
					sendInterstitialRequestResult(false);
				
				}		
			}
		}
	}

	
	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "s2s time out");
		sendInterstitialRequestResult(false);
	}
	@Override
	protected void sendInterstitialRequestResult(boolean success) {
		// The success flag is set and the timer stopped before any listener is told.
		this.setRequestSucceed(success);	
		shoutdownTimer();
		if (!success) {
			// On failure the nid and type saved at construction replace any value parseS2sXml
			// wrote.
			getRation().nid = nid;
			getRation().type = type;
		}
		if (RIBInterstitialCount == null) {
			L.e("AdsMOGO SDK", "RIBInterstitialCount is null");
		} else {
			// Records the pair as "nid_type", for example "12_5", in both the key and the value.
			RIBInterstitialCount.getNidAndType().
			put(getRation().nid + "_" + getRation().type,
					getRation().nid + "_" + getRation().type);
			// The listener is used once and then cleared, so a second result takes the branch
			// without a listener.
			if(adsMogoCoreListener != null) {
				if (!success) {
					if (RIBInterstitialCount != null) {
						RIBInterstitialCount.setImpList(null);
						RIBInterstitialCount.setClickList(null);
					}
					adsMogoCoreListener.requestAdFail(null);
				}else{
					adsMogoCoreListener.requestAdSuccess(null, getRation().type);
					// A success also starts the stale-data timer.
					startStaleDatedTimer();
				}
				adsMogoCoreListener = null;
			} else  {
				// With no listener, only a failure is passed on, through coreSendInterstitialEnd.
				if (!success) {
					if (RIBInterstitialCount != null) {
						RIBInterstitialCount.setImpList(null);
						RIBInterstitialCount.setClickList(null);
					}
					coreSendInterstitialEnd();
				}
			}	
		}
	}

	@Override
	public void startVideo() {
		L.d("AdsMOGO SDK", "S2S Video startVideo");
		WeakReference<Activity> aref = 
	    		this.config.getActivityReference();
				if (aref != null) {
					Activity activity = aref.get();
				if (activity != null && !activity.isFinishing()) {
					super.startVideo();
					// The finishing check is repeated after super.startVideo(), and the video is
					// not set up if the activity began finishing during that call.
					if (!activity.isFinishing()) {
						VastVideoManager manager = VastVideoManager.getInstance();
						manager.setVastResult(this.vastResult);
						manager.setLoadListener(new S2sVideoLoadListener(this));
						manager.setPlayListener(new S2sVideoPlayListener(this));
						manager.setGuideListener(new S2sVideoGuideListener(this));
						
						// A non-blank ad_boot_html is shown with the flag false. Otherwise
						// boot_html_url is passed with the flag true.
						if(adResponse.getAdBootHtml() != null && !adResponse.getAdBootHtml().trim().equals("")){
							//使用ad_boot_html
							manager.showVideo(activity, vastResult.getId(), adResponse.getAdBootHtml(),false);
						}else{
							//使用boot_html_url
							manager.showVideo(activity, vastResult.getId(), adResponse.getBootHtmlUrl(),true);
						}
						
					}
				}}
	}

	/**
	 * vast动作上报接口
	 * @param ve 动作类型
	 * @param vt 视频展示时间
	 */
	protected final void sendVideoEvent(final String ve,final String vt) {
		// Both timers are stopped and the request flag is cleared on every call, even after the
		// report has already been sent.
		shoutdownTimer();
		shoutdownStaleDatedTimer();
		setRequestSucceed(false);
		if(!feedbackDone){

			// The flag is set before any reporting, so a failure below still blocks later reports.
			feedbackDone = true;
			List<String> impList = this.RIBInterstitialCount.getImpList();
			if(impList != null && impList.size() > 0){
					List<String> list = new ArrayList<String>();
					for(String imp : impList){
						String imp_ = imp;
						// For example, a URL ending "e=[mogo_ve]&t=[mogo_vt]" with ve "2" and vt
						// "15" becomes "e=2&t=15".
						if (imp_.contains("[mogo_ve]")){
							imp_ = imp_.replace("[mogo_ve]", ve);
						}
						if (imp_.contains("[mogo_vt]")){
							imp_ = imp_.replace("[mogo_vt]", vt);
						}

						list.add(imp_);
					}
					// The filled copies replace the stored impression list.
					RIBInterstitialCount.setImpList(list);
			}
			AndroidInterstitialCore core =
				adsMogoInterstitialCoreReference.get();
			// With no core, nothing is reported and the ration is not updated, but feedbackDone
			// stays true.
			if(core != null){
				getRation().isS2sVideo = true;
				// ve must be a decimal integer here, or parseInt throws before the core is called.
				getRation().ve = Integer.parseInt(ve);
				getRation().videoplaytime = vt;
				core.reportS2sVideo(getRation());
			}
			
		}
		
	}

}
