// Stand-in for the ad library's helpers for the ad page script (handshake) and the SDK version.
package galbefen.app.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import galbefen.app.android.av.AndroidWebView;

import java.util.HashMap;

import org.json.JSONArray;

public class AndroidUtil {
	public static final String sdkVersion = "333";

	public static boolean isJumpSupported(Context context) {
		return context.getPackageManager().resolveActivity(new Intent(context, AndroidWebView.class), 0) != null;
	}

	public static String joinNidAndType(HashMap<String, String> nidAndType) {
		return TextUtils.join(",", nidAndType.values());
	}

	public static String getHandshakeVersion() {
		return sdkVersion;
	}

	public static String getHandshakeExtra() {
		return "";
	}

	// Hands the ad's counting data to the page script: window.adBridge.handshake(...) with the arguments in order.
	public static String buildHandshakeJs(Context context, String jumps, int creative, String reqUrl, String impUrl,
			String clkUrl, String clickUrl, String nidAndType, String type, String nid, String appId, String country,
			JSONArray impUrls, JSONArray clkUrls, String width, String height, String launchType) {
		JSONArray args = new JSONArray();
		for (Object arg : new Object[] { jumps, creative, reqUrl, impUrl, clkUrl, clickUrl, nidAndType, type, nid,
				appId, country, impUrls, clkUrls, width, height, launchType }) {
			args.put(arg);
		}
		return "javascript:window.adBridge&&adBridge.handshake.apply(adBridge," + args + ")";
	}
}
