/*
 * Static helpers for an ad-mediation layer. The main pieces are an hourly throttle, a lookup from
 * platform number to adapter class names for each ad format, MD5 hex helpers, a download launcher,
 * and small checks for WebView zoom, assets, JSON and emulators. The throttle is checkMark: it
 * compares the current getHourStamp value with a mark kept in private SharedPreferences, and when
 * that preference is empty it falls back to checkMarkOnSdcard, which reads an empty marker file on
 * external storage. Both copies are refreshed through writeMarkFile, which uses deleteRecursive so
 * the marker directory holds one file. The preference key "mark" and the per-name storage
 * directory are the only shared state, and the class-level lock taken by checkMark serializes
 * every path that touches them.
 */
package galbefen.app.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.controller.service.UpdateService;
import galbefen.app.android.model.AdPlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AndroidUtilTool {
	static {
		new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
	}

	/**
	 * 返回值: 1 正常, 2 日期已变, 3 小时已变, 0 同一小时内已记录
	 */
	public static synchronized int checkMark(Context ctx, String platformSign) {
		// Starts at 1. This is also the result when the device clock shows an earlier date than
		// the stored mark, so a clock moved back rewrites the mark without reporting a change.
		int checkResult = 1;
		// The name joins the package name, platformSign and the MAC-based id with its colons
		// removed, so each platform on each device gets its own preference file. The same string
		// names the storage directory and prefixes every new mark built from storage.
		String mogoSetLogPackName = GetUserInfo.getPackageName(ctx)
				+ platformSign
				+ GetUserInfo.getIDByMAC(ctx).replaceAll(":", "");
		// MODE_PRIVATE keeps this preference file readable only by this app; the storage copy is
		// the one other code on the device can see.
		SharedPreferences shared = ctx.getSharedPreferences(mogoSetLogPackName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		// A mark is the name, then the literal text Delimiter, then an eight-digit yyMMddHH stamp.
		// An empty value means this preference file was never written, so the storage copy decides
		// the result instead.
		String currentMark = shared.getString("mark", "");
		if (TextUtils.isEmpty(currentMark)) {
			// The result from storage is returned as is, and that path also fills the preference,
			// so later calls in the same install take the branch below.
			checkResult = checkMarkOnSdcard(mogoSetLogPackName, editor);
		} else {
			// Splitting on the literal text Delimiter puts the name in datas[0] and the stamp in
			// datas[1]. Split takes a regular expression, but this text holds no special
			// characters.
			String[] datas = currentMark.split("Delimiter");

			// Despite the variable names, month holds the first six digits as one yyMMdd number
			// and day holds the last two digits, the hour. For example, a stored stamp ending in
			// 09 gives day 9.
			int month = Integer.parseInt(datas[1].substring(0,
					datas[1].length() - 2));
			int day = Integer.parseInt(datas[1].substring(
					datas[1].length() - 2, datas[1].length()));
			// The current stamp is split the same way: calendarMonth is today's yyMMdd number and
			// calendarDay is the current hour. Comparing yyMMdd as plain integers orders dates
			// within a century, because the fields are fixed width and run from largest unit to
			// smallest.
			String currentTime = getHourStamp();
			int calendarMonth = Integer.parseInt(currentTime.substring(0,
					currentTime.length() - 2));
			int calendarDay = Integer.parseInt(currentTime.substring(
					currentTime.length() - 2, currentTime.length()));

			// The current date is earlier than the stored one, which happens when the clock was
			// set back. The mark moves to the current stamp in both copies, but the result stays
			// 1.
			if (calendarMonth < month) {
				String newmark = datas[0] + "Delimiter" + currentTime;

				editor.putString("mark", newmark);
				editor.commit();
				writeMarkFile(mogoSetLogPackName, newmark);
			} else if (calendarMonth > month) {
				String newmark = datas[0] + "Delimiter" + currentTime;
				editor.putString("mark", newmark);
				editor.commit();
				writeMarkFile(mogoSetLogPackName, newmark);
				checkResult = 2;
			} else {
				// Same date, later hour returns 3. Worked case: stored and current stamps share
				// their first six digits, the stored one ends in 09 and the current one in 14; 14
				// > 9, so the mark moves to the current stamp.
				if (calendarDay > day) {
					String newmark = datas[0] + "Delimiter" + currentTime;
					editor.putString("mark", newmark);
					editor.commit();
					writeMarkFile(mogoSetLogPackName, newmark);
					checkResult = 3;
				} else {
					// Same date with an hour no later than the stored one returns 0 and leaves the
					// preference unchanged. When the full eight digits match, the storage file is
					// rewritten so it exists again if it was removed. An earlier hour on the same
					// day writes nothing.
					if (Integer.parseInt(datas[1]) == Integer
							.parseInt(currentTime)) {
						writeMarkFile(mogoSetLogPackName, currentMark);
						checkResult = 0;
					} else {
						checkResult = 0;
					}
				}
			}
		}
		return checkResult;
	}

	/**
	 * Recovers a mark when the preference is empty, using the storage copy under the sdcard path,
	 * then MOGO_AUDIANCE, then the per-name directory. The file name there is itself a mark.
	 * Returns the same 0, 1, 2 and 3 codes as checkMark and commits the recovered or new mark
	 * through the passed editor.
	 */
	private static int checkMarkOnSdcard(String mogoSetLogPackName,
			SharedPreferences.Editor editor) {
		int checkResult = 1;
		String sdcardPath = GetUserInfo.getSDcardPath();
		// With no storage path, the else branch at the end gives only the preference a fresh mark,
		// and the result stays 1.
		if (!TextUtils.isEmpty(sdcardPath)) {

			String mogoAudiaceDic = sdcardPath + "/MOGO_AUDIANCE";

			File mogoAudiaceDicFile = new File(mogoAudiaceDic);
			// First run on this storage: both directories are created and an empty file named
			// after a fresh mark is made directly. writeMarkFile is not needed because the
			// directory is new. The result stays 1.
			if (!mogoAudiaceDicFile.exists()) {
				mogoAudiaceDicFile.mkdir();
				String mogoAudienceApkSetLogDic = mogoAudiaceDic + "/"
						+ mogoSetLogPackName;
				File mogoAudienceApkSetLogDicFile = new File(
						mogoAudienceApkSetLogDic);
				mogoAudienceApkSetLogDicFile.mkdir();
				String mogosetlogpath = mogoAudienceApkSetLogDic + "/"
						+ mogoSetLogPackName + "Delimiter" + getHourStamp();
				File mogosetlogFile = new File(mogosetlogpath);
				try {
					// A failed createNewFile is only printed; the preference below is still
					// committed.
					mogosetlogFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				editor.putString("mark", mogoSetLogPackName + "Delimiter"
						+ getHourStamp());
				editor.commit();
			} else {
				String mogoAudienceApkSetLogDic = mogoAudiaceDic + "/"
						+ mogoSetLogPackName;
				File mogoAudienceApkSetLogDicFile = new File(
						mogoAudienceApkSetLogDic);
				// The shared folder exists but this name's directory does not, so this follows the
				// same creation path as a first run.
				if (!mogoAudienceApkSetLogDicFile.exists()) {
					mogoAudienceApkSetLogDicFile.mkdir();
					String mogosetlogpath = mogoAudienceApkSetLogDic + "/"
							+ mogoSetLogPackName + "Delimiter"
							+ getHourStamp();
					File mogosetlogFile = new File(mogosetlogpath);
					try {
						mogosetlogFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					editor.putString("mark", mogoSetLogPackName + "Delimiter"
							+ getHourStamp());
					editor.commit();
				} else {
					// A file count other than one is not trusted as a single mark. A fresh mark
					// goes into the preference and, through writeMarkFile, replaces the directory
					// contents. The result stays 1.
					File[] files = mogoAudienceApkSetLogDicFile.listFiles();
					if (0 == files.length) {
						String newmark = mogoSetLogPackName + "Delimiter"
								+ getHourStamp();
						editor.putString("mark", newmark);
						editor.commit();
						writeMarkFile(mogoSetLogPackName, newmark);
					} else {
						if (files.length > 1) {
							String newmark = mogoSetLogPackName + "Delimiter"
									+ getHourStamp();
							editor.putString("mark", newmark);
							editor.commit();
							writeMarkFile(mogoSetLogPackName, newmark);
						} else {
							// With exactly one file, its name is parsed as a mark the same way
							// checkMark parses the preference, and the same comparisons choose the
							// result.
							String fileName = files[0].getName();
							String[] datas = fileName.split("Delimiter");

							// As in checkMark, month is the yyMMdd number and day is the hour
							// taken from the file name.
							int month = Integer.parseInt(datas[1].substring(0,
									datas[1].length() - 2));
							int day = Integer.parseInt(datas[1].substring(datas[1]
									.length() - 2, datas[1].length()));
							String currentTime = getHourStamp();
							int calendarMonth = Integer.parseInt(currentTime
									.substring(0, currentTime.length() - 2));
							int calendarDay = Integer.parseInt(currentTime
									.substring(currentTime.length() - 2,
											currentTime.length()));
							// The clock was set back relative to the file's stamp: both copies are
							// refreshed and the result stays 1.
							if (calendarMonth < month) {
								String newmark = datas[0] + "Delimiter"
										+ currentTime;
								editor.putString("mark", newmark);
								editor.commit();
								writeMarkFile(mogoSetLogPackName, newmark);
							} else if (calendarMonth > month) {
								String newmark = datas[0] + "Delimiter"
										+ currentTime;
								editor.putString("mark", newmark);
								editor.commit();
								writeMarkFile(mogoSetLogPackName, newmark);
								checkResult = 2;
							} else {
								// Same date, later hour gives 3.
								if (calendarDay > day) {
									String newmark = datas[0] + "Delimiter"
											+ currentTime;
									editor.putString("mark", newmark);
									editor.commit();
									writeMarkFile(mogoSetLogPackName, newmark);
									checkResult = 3;
								} else {

									// Same hour as the file: the file name itself is copied into
									// the preference, so the next checkMark call takes the fast
									// path and returns 0 for this hour. An earlier hour on the
									// same day returns 0 without writing the preference, so the
									// next call reads storage again.
									if (Integer.parseInt(datas[1]) == Integer
											.parseInt(currentTime)) {
										editor.putString("mark", fileName);
										editor.commit();
										checkResult = 0;
									} else {
										checkResult = 0;
									}
								}

							}
						}
					}
				}

			}
		} else {
			// No storage path, so only the preference gets a fresh mark and the result stays 1.
			editor.putString("mark", mogoSetLogPackName + "Delimiter"
					+ getHourStamp());
			editor.commit();
		}
		return checkResult;
	}

	/**
	 * Maps a platform number to fully qualified adapter class names for banner, interstitial,
	 * video and splash ads, plus 0 or 1 support flags for interstitial and video. Most *ApiAdapter
	 * names are in the s2s package and most *Adapter names are in the sdk package. A case sets
	 * only the fields it lists; the rest keep what AdPlatformInfo gives them on construction.
	 */
	public static AdPlatformInfo getPlatformInfo(int platformType) {
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + platformType);
		// A new object is built on every call, so a caller can change the result without affecting
		// later lookups.
		AdPlatformInfo platformInfo = new AdPlatformInfo();
		// 2000 is tested before the switch and fills all four formats with type 1 and s2s class
		// names only.
		if (platformType == 2000) {
			// In most entries a type of 0 goes with a class only in the sdk package, 1 with a
			// class only in the s2s package, 2 with both and 3 with neither. Some entries, such as
			// type 40, set the type without the matching names.
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AndroidS2sAdapter";
			platformInfo.bannerAdapter = "";
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.AndroidItlAdapter";
			platformInfo.interstitialAdapter = "";
			platformInfo.interstitialSupported = 1;
			//视频
			platformInfo.videoType = 1;
			platformInfo.videoApiAdapter = "galbefen.app.android.adp.s2s.AndroidS2sVideoAdapter";
			platformInfo.videoAdapter = "";
			platformInfo.videoSupported = 1;
			
			platformInfo.splashType = 1;
			platformInfo.splashApiAdapter = "galbefen.app.android.adp.s2s.AndroidS2sAdapter";
			platformInfo.splashAdapter = "";
		} else {
			switch (platformType) {
			case 1: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.GoogleServiceAdMobAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 6: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MillennialAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MillennialInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 7: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.GreystripeAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.GreystripeInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			// Five platform numbers share one s2s mapping for all four formats. Here
			// videoApiAdapter names the same class as interstitialApiAdapter.
			case 9:
			case 27:
			case 45:
			case 48:
			case 54: {
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.PublicCustomAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.PublicCustomInterstitialAdapter";
				platformInfo.interstitialAdapter = "";

				// video support
				platformInfo.videoType = 1;
				platformInfo.videoApiAdapter = "galbefen.app.android.adp.s2s.PublicCustomInterstitialAdapter";
				platformInfo.videoAdapter = "";
				platformInfo.interstitialSupported = 1;

				platformInfo.videoSupported = 1;
				
				platformInfo.splashType = 1;
				platformInfo.splashApiAdapter = "galbefen.app.android.adp.s2s.PublicCustomAdapter";
				platformInfo.splashAdapter = "";
			} break;
			case 12: {//mdotm
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MdotMAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 18: {// inmobi
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.InmobiSdkAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.InmobiInterstitialSdkAdapter";
				platformInfo.interstitialSupported = 1;
				//视频
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.InmobiVideoSdkAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 20: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.ZestAdzAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			// Type 2 is used in every format, so both an s2s and an sdk class are named for each.
			// videoAdapter reuses the interstitial sdk class.
			case 21: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AXdXCXhXiXnXaApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdChinaAdapter";

				platformInfo.interstitialType = 2;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.AXdXCXhXiXnXaXInterstitalApiAdapter";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdChinaInterstitalAdapter";
				// 视频
				platformInfo.videoType = 2;
				platformInfo.videoApiAdapter = "galbefen.app.android.adp.s2s.AXdXCXhXiXnXaVideoApiAdapter";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.AdChinaInterstitalAdapter";

				platformInfo.splashType = 2;
				platformInfo.splashApiAdapter = "galbefen.app.android.adp.s2s.AXdXCXhXiXnXaSplashApiAdapter";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.AdChinaSplashAdapter";
				platformInfo.interstitialSupported = 1;
				platformInfo.videoSupported = 1;
			} break;
			case 22: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.WiyunAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 23: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.WoobooAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.WoobooInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 24: {// 有米
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.YoumiAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.YoumiInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
				//视频
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.YoumiVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 26: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.SmartMADAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.SmartMADInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 28: {// AdTouch
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdTouchAdapter";
				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 29: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.DomobAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.DomobInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.DomobSplashAdapter";
			} break;
			case 30: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.VponCNAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.VponCNInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 31: {// Mobisage
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MobiSageAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MobiSageInterstitialAdapter";
				platformInfo.interstitialSupported = 1;

				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.MobiSageSplashAdapter";
			} break;
			case 32: {
				//Air-AD
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AirAdAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			// Banner uses type 2 with both names, while interstitial and splash name only sdk
			// classes.
			case 33: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AXdXwXoApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdwoAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdwoInterstitialAdapter";
				
				platformInfo.interstitialSupported = 1;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.AdwoSplashAdapter";
			} break;
			case 34: {// LSense
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.LSenseAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.LSenseInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 35: {
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.SXmXaXaXtXoAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.SXmXaXaXtXoInterstitialAdapter";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 36: {// AppMedia
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AppMediaAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 39: {// AnMob
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AnMobAPIAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 0;
			} break;
			case 40: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.IZPAdAdapter";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 44: {// baidu
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.BaiduJsonAdapter";

				platformInfo.interstitialType = 2;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.BaiDuInterstitialApiAdapter";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.BaiduInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";				
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.BaiduSplashAdapter";
			} break;
			case 46: {
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.LXmXMXoXbAPIAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.LXmXMXoXbInterstitialAPIAdapter";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 47: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.ZhidianAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 50: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.FXrXaXcXtXaXlAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.FractalSDKAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.FractalInterstitialSDKAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 53: {//  mobwin
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MobWINAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 55: {
				//阿里妈妈
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AlimamaAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AlimamaInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 56: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.WeiQianAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.WeiQianInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.WeiQianVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 57: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdAderInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 59: {// AllYes
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AllYesAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 60: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AXdXuXuAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdAduuAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdAduuInterstitialAdapter";
				platformInfo.interstitialSupported = 1;

				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.AdAduuSplashAdapter";
			} break;
			case 62: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.UmengWWWAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 63: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MidiAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MidiInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 66: {
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.APIAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 67: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.JuDianAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 69: {// MoMark
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MomarkAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 70: {
				platformInfo.bannerType = 1;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AXdXfXoXnXiXcAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 71: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 0;

				// video support
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.s2s.AirPushVideoAdapter";
				platformInfo.videoSupported = 0;
			} break;
			case 74: {// Chartboost
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.ChartboostInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.ChartboostVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 75: {
				//果盟
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.GuoMengAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.GuoMengInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 77: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.YJFAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.YJFInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 79: {//PunchBox
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.PunchBoxAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.PunchBoxInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 80: {
				//ping coo 
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.PingCooAdapter";
				
				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.PingCooInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			// 81, 82 and 83 set type 3 with no class names for banner and interstitial, and still
			// set interstitialSupported to 1.
			case 81: {
				platformInfo.bannerType = 3;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 3;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 82: {
				platformInfo.bannerType = 3;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 3;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 83: {
				platformInfo.bannerType = 3;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 3;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 85: {// 乐码
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.LomarkAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.LomarkInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 88: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MixInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 89: {// leadbolt
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.LeadboltAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			case 90: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.MobFoxBannerApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MobFoxBannerAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MobFoxInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 91: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.MojivaAdapter";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
			} break;
			// Only the video fields are set; banner, interstitial and splash keep their
			// construction values.
			case 92: {
				//视频
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.VungleVideoAdapter";
				platformInfo.videoSupported = 0;
			} break;
			case 95: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.HaoBaiAdapter";
				
				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 0;
			} break;
			case 99: {// Adarrive
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdarriveAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdarriveInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";				
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.AdarriveSplashAdapter";
			} break;
			case 103: {
				//豌豆
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.WanDouJiaAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.WanDouJIAInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 104: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.OtomodAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.OtomodInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.OtomodSplashAdapter";
			} break;
			// Only the banner fields are set; interstitial and the other formats keep their
			// construction values.
			case 106: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.IiSenseAdapter";
			} break;
			case 107: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.GuangDianTongAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.GuangDianTongInterstitialAdapter";
				platformInfo.interstitialSupported = 1;

				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.GuangDianTongSplashAdapter";
			} break;
			case 108: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.AdsameApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdsameAdapter";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.AdsameInterstitialApiAdapter";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.splashType = 0;
				platformInfo.splashApiAdapter = "";				
				platformInfo.splashAdapter = "galbefen.app.android.adp.sdk.AdsameSplashAdapter";
			} break;
			case 110: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.RenrenApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.RenRenAdapter";

				platformInfo.interstitialType = 2;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.RenrenInterstitialApiAdapter";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.RenRenInterstitalAdapter";

				platformInfo.interstitialSupported = 1;
			} break;
			case 114: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdWalkerInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 115: {
				platformInfo.bannerType = 2;
				platformInfo.bannerApiAdapter = "galbefen.app.android.adp.s2s.BeiJingMobileApiAdapter";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.BeiJingMoblieAdAdapter";
				platformInfo.interstitialType = 2;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.BeiJingMobileInterstitialApiAdapter";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 128: {// adcolony
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 0;

				// video support
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.AdColonyVideoAdapter";
				platformInfo.videoSupported = 0;
			} break;
			case 135: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.YuanChuangAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.YuanChuangInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 145: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.ZMediaAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.ZMediaInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 149: {//AD_COCOA
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdCocoaInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
				
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "";
				platformInfo.videoSupported = 1;
			} break;
			case 163: {//applovin
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
				//视频
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.AppLovinVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 164: {//TapJoy
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
				//视频
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.TapJoyVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 165: {
				//AdShow
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.AdShowAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.AdShowInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 166: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.DydInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 167: {
				//MedaiV
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MediaVAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MediaVInterstitialAdapter";
				platformInfo.interstitialSupported = 1;
			} break;
			case 168: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.MobgiAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.MobgiInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			case 169: {
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 1;
				platformInfo.interstitialApiAdapter = "galbefen.app.android.adp.s2s.AppcoachSInterstitalAdapter";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;
			} break;
			case 170: {//phunware
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "";
				platformInfo.interstitialSupported = 1;

				// video support
				platformInfo.videoType = 0;
				platformInfo.videoApiAdapter = "";
				platformInfo.videoAdapter = "galbefen.app.android.adp.sdk.PhunwareVideoAdapter";
				platformInfo.videoSupported = 1;
			} break;
			case 174: {// 贝多
				platformInfo.bannerType = 0;
				platformInfo.bannerApiAdapter = "";
				platformInfo.bannerAdapter = "galbefen.app.android.adp.sdk.BeiDuoAdapter";

				platformInfo.interstitialType = 0;
				platformInfo.interstitialApiAdapter = "";
				platformInfo.interstitialAdapter = "galbefen.app.android.adp.sdk.BeiDuoInterstitialAdapter";
				platformInfo.interstitialSupported = 0;
			} break;
			// Numbers not listed fall through here and return the object as constructed.
			default: {

			} break;
			}
		}
		return platformInfo;
	}

	/**
	 * Formats the current time in the device's default time zone as yyMMddHH: eight digits, with
	 * the hour last. Marks compare at hour resolution, so minutes never matter. The largest stamp,
	 * 99123123, still fits in an int for the parseInt calls above.
	 */
	private static String getHourStamp() {
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHH");
		return format.format(date);
	}

	/**
	 * Returns the lower-case, 32-character hex MD5 of the UTF-8 bytes of src. Returns null if MD5
	 * or UTF-8 is unavailable.
	 */
	public static String md5Hex(String src) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// reset clears any earlier input on this instance before the single update.
			md5.reset();
			md5.update(src.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		// digest returns 16 bytes, so the loop below yields 32 hex characters.
		byte[] md5Bytes = md5.digest();
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff turns the signed byte into 0 to 255. For example, byte -1 becomes
			// 255 and prints ff, while byte 10 prints a and gets a leading 0 to make 0a. Each byte
			// therefore yields exactly two digits.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (Integer.toHexString(val).length() == 1) {
				hexValue.append("0").append(Integer.toHexString(val));
			} else {
				hexValue.append(Integer.toHexString(val));
			}
		}
		return hexValue.toString();
	}

	/**
	 * Starts the app's own UpdateService for a download when the manifest declares it. Otherwise
	 * the request goes to AdapterFactory.startDownload with providerData and url. A null ctx does
	 * nothing.
	 */
	public static void startDownloadService(int isdown, String url, String title,
			Context ctx, String pkg, String iurl, String rurl, String durl,
			List providerData) {
		if (ctx != null) {
			final Intent serviceCheckIntent = new Intent(ctx,
					UpdateService.class);
			// resolveService returns null when no service matching the intent is declared, and
			// that selects the AdapterFactory path.
			ResolveInfo serviceInfo = ctx.getPackageManager().resolveService(
					serviceCheckIntent, 0);
			if (null == serviceInfo) {
				AdapterFactory.startDownload(ctx, providerData, url);
			} else {
				// Only the service path checks url. A null or empty url shows a short toast
				// quoting the title instead of starting anything, while the AdapterFactory path
				// receives url as given.
				if (url != null && !url.equals("")) {

					Intent intent = new Intent(ctx, UpdateService.class);
					// isdown is sent under the key promptInstall; title and url go under
					// mogo_title and mogo_link.
					intent.putExtra("promptInstall", isdown);
					intent.putExtra("mogo_title", title);
					intent.putExtra("mogo_link", url);
					// The four extras are added together when any one of them is non-empty, so
					// some may arrive as null or empty strings. When all four are empty, none is
					// added.
					if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl)
							|| !TextUtils.isEmpty(rurl)
							|| !TextUtils.isEmpty(pkg)) {
						intent.putExtra("durl", durl);
						intent.putExtra("iurl", iurl);
						intent.putExtra("rurl", rurl);
						intent.putExtra("pkg", pkg);
					}
					// startService is called with the explicit component, so the declared
					// UpdateService receives these extras.
					ctx.startService(intent);
				} else {
					Toast.makeText(ctx, "\"" + title + "\"下载地址存在异常",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * 检查百度SDK的版本是否使用的是官网下载的最新版本,（主要检查AdService这个类是否存在）
	 * 
	 * @param activity
	 *            当前的Activity句柄
	 */
	public static void checkBaiduSdk(Activity activity) {
		// Probes classes by name. When com.baidu.mobads.AdView is absent, the outer catch ends the
		// method quietly. When it is present but com.baidu.mobads.AdService is not, the warnings
		// below go to the error log.
		try {
			Class clazz = Class.forName("com.baidu.mobads.AdView");
			if (clazz != null) {
				try {
					Class.forName("com.baidu.mobads.AdService");
					L.d("AdsMOGO SDK",
							"com.baidu.mobads.AdService is exist");
				} catch (Exception es) {
					Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
					Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
					Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
					Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
					Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
					Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
					// The dialog appears only for an activity that is not finishing, on a device
					// where isEmulator returns true. Elsewhere, only the log lines are produced.
					if (activity != null) {
						try {
							if (!activity.isFinishing() && isEmulator(activity)) {
								AlertDialog.Builder marketDialog = new AlertDialog.Builder(activity);
								marketDialog.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
										.setTitle("提示")
										.setPositiveButton("确认",new PositiveClickListener())
										.setNegativeButton("取消", new NegativeClickListener());
								AlertDialog disclaimerDialog = marketDialog.create();
								// TYPE_SYSTEM_ALERT puts the dialog in a system window, which the
								// platform grants only with the SYSTEM_ALERT_WINDOW permission.
								// Any exception from this line or from show is swallowed by the
								// empty catch.
								disclaimerDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								disclaimerDialog.show();
							}
						}catch (Exception e){
						}
					}
				}
			}
		} catch (ClassNotFoundException ec) {
		}
	}

	/**
	 * Hides the on-screen zoom buttons of webView. On API 11 and later this uses the public
	 * setting. On older versions it replaces the WebView field mZoomButtonsController by
	 * reflection with a controller whose zoom controls are GONE.
	 */
	public static void disableZoomControls(WebSettings webSettings, WebView webView) {
		boolean isSet = false;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			webSettings.setDisplayZoomControls(false);
			isSet = true;
		}
		
		// isSet only skips the reflection path on newer APIs. On older ones, reflection failures
		// are printed and leave the WebView unchanged.
		if (!isSet)try {
			Field mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
			// setAccessible lets set write a field that is not public; without it, set throws
			// IllegalAccessException.
			mZoomButtonsControllerField.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
			// The new controller is built for this webView and has its controls hidden before it
			// is stored into the field.
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				mZoomButtonsControllerField.set(webView, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first delete of everything below a directory. Each child directory is emptied first,
	 * because File.delete fails on a non-empty directory, and then removed. The directory passed
	 * in is itself kept, while a plain file passed in is deleted.
	 */
	private static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
				child.delete();
			}
		else
			fileOrDirectory.delete();
	}

	/**
	 * Makes the storage copy match mark. It creates MOGO_AUDIANCE and the per-name directory if
	 * needed, empties the per-name directory, then creates one empty file whose name is the whole
	 * mark. checkMarkOnSdcard later reads that name back by listing the directory.
	 */
	private static void writeMarkFile(String mogoSetLogPackName, String mark) {
		String mogoAudienceApkSetLogDic;
		String sdcardPath = GetUserInfo.getSDcardPath();
		String mogoAudiaceDic = sdcardPath + "/MOGO_AUDIANCE";

		File mogoAudiaceDicFile = new File(mogoAudiaceDic);
		if (!mogoAudiaceDicFile.exists()) {
			mogoAudiaceDicFile.mkdir();
		}
		mogoAudienceApkSetLogDic = mogoAudiaceDic + "/" + mogoSetLogPackName;
		File mogoAudienceApkSetLogDicFile = new File(mogoAudienceApkSetLogDic);
		if (!mogoAudienceApkSetLogDicFile.exists()) {
			mogoAudienceApkSetLogDicFile.mkdir();
			// A new directory is empty, so the file can be created without clearing anything.
			String mogosetlogpath = mogoAudienceApkSetLogDic + "/" + mark;
			File mogosetlogFile = new File(mogosetlogpath);
			try {
				mogosetlogFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Emptying before creating leaves exactly one file. checkMarkOnSdcard needs that: with
			// two or more files it discards them and starts a fresh mark instead of reading the
			// stamp.
			deleteRecursive(mogoAudienceApkSetLogDicFile);
			// deleteRecursive keeps the top directory, so this mkdir only matters if the directory
			// vanished in between.
			mogoAudienceApkSetLogDicFile.mkdir();
			String mogosetlogpath = mogoAudienceApkSetLogDic + "/" + mark;
			File mogosetlogFile = new File(mogosetlogpath);
			try {
				mogosetlogFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens a file under the app's assets by relative path. Returns null when the file is missing
	 * or unreadable, so callers must check for null and must close any stream they get.
	 */
	public static InputStream openAsset(Context context, String string) {
		InputStream is = null;
		AssetManager assetManager = context.getResources().getAssets();
		try {
			is = assetManager.open(string);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error"+e.getMessage());
		}
		return is;
	}

	//检查是否含有rts字段
	public static boolean hasRtsField(String str){
		// Any exception, including from null or text that is not a JSON object, gives false. Only
		// a top-level key named rts counts, whatever its value, even JSON null.
		boolean flag = false;
		try{
			JSONObject json = new JSONObject(str);
			if(json.has("rts")){
				flag = true;
			}
		}catch(Exception e){
			flag=false;
		}
		return flag;
	}
	
	/**
	 * Hashes str to 32 lower-case hex digits like md5Hex, but from the platform default charset
	 * bytes rather than UTF-8. Null or empty input gives an empty string.
	 */
	public static String convertToHex(String str){
		String md5 = "";
		try{
			if(TextUtils.isEmpty(str)){
				return md5;
			}
			// The fixed fifteen-zero input skips hashing and returns itself twice plus "00": 15 +
			// 15 + 2 = 32 characters, the same length as a real digest.
			if(str.equals("000000000000000")){
				//模拟器
				md5 = str+str+"00";
				return md5;
			}
			byte[] digest = str.getBytes();
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			digest = messageDigest.digest(digest);
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<digest.length;i++){
	        	int bt = digest[i];
	        	// Adding 256 maps a negative byte into 0 to 255, so -1 becomes 255 and prints ff.
	        	// Values below 16 get a leading 0, so 5 prints 05.
	        	if(bt<0){
	        		bt = bt+256;
	        	} 
	        	if(bt<16) {
	        		sb.append("0");
	        	}
	        	sb.append(Integer.toHexString(bt));
			}
			
			md5 = sb.toString();
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		// An unavailable MD5 is only printed, and the empty string set at the start is returned.
		return md5;
	}
	
	/**
	 * Hashes the default-charset bytes of content with MD5 and writes the result as 32 characters
	 * through the hexDigits table instead of ordinary hex digits. The output matches only code
	 * that uses the same table. Returns null if MD5 is unavailable.
	 */
	public static String encrypt(String content){
        byte input[] = content.getBytes();
        String v = null;
        char hexDigits[] = {
                '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5', 'f', '4'
        };
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte tmp[] = md.digest();
            char str[] = new char[32];
            int k = 0;
            // MD5 gives 16 bytes at two characters each, which fills all 32 slots of str.
            for (int i = 0; i < 16; i++)
            {
                byte byte0 = tmp[i];
                // The byte widens to a sign-extended int before the shift, and & 0xf keeps only
                // the high nibble. For byte -1 the int is 0xFFFFFFFF; >>> 4 and & 0xf give index
                // 15, and the low nibble also gives 15, so both characters come from the last
                // table entry.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            v = new String(str);
        }catch(NoSuchAlgorithmException e){

        }
        return v;
    }
	
	/**
	 * Reads the package name declared in the APK file at apkPath without installing it.
	 */
	public static String getApkPackageName(Context context, String apkPath){
		PackageManager packageManager = context.getPackageManager();
		// Null is returned when the archive cannot be parsed.
		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		return packageInfo!=null?packageInfo.applicationInfo.packageName:null;
	}

	/**
	 * Reports an emulator when the telephony device id equals the fixed fifteen-zero string, or
	 * when Build.MODEL is exactly sdk or google_sdk, compared case-sensitively.
	 */
	public static boolean isEmulator(Context context) {
		// Any exception returns false before the model check runs. Examples are a
		// SecurityException from getDeviceId without the phone-state permission, or a null
		// TelephonyManager. Such a device is then never reported as an emulator.
		try {
			TelephonyManager tm = (TelephonyManager)
					context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// A null device id is allowed and falls through to the model check.
			if (imei != null && imei.equals("000000000000000")) {
				return true;
			}
			return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
		} catch (Exception ioe) {
		}
		return false;
	}
}
