// Stand-in for the ad library's adapter factory: adapter classes come from the AndroidUtilTool.getPlatformInfo name table.
package galbefen.app.android.adp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.AdPlatformInfo;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.natives.adapters.AndroidNativeAdapter;
import galbefen.app.android.natives.adapters.api.AndroidNativePublicAdapter;
import galbefen.app.android.util.AndroidUtilTool;
import galbefen.app.android.util.L;

import java.util.List;

public class AdapterFactory {
	// Banner, or the ad type of the host's config: 8 video, 32 splash, else interstitial; the API class is tried first.
	public static AndroidAdapter createAdapter(AndroidConfigInterface host, Ration ration, boolean banner) {
		AdPlatformInfo info = AndroidUtilTool.getPlatformInfo(ration.type);
		int adType = banner ? 2 : host.getAndroidConfigCenter().getAdType();
		String[] names = adType == 2 ? new String[] { info.bannerApiAdapter, info.bannerAdapter }
				: adType == 8 ? new String[] { info.videoApiAdapter, info.videoAdapter }
				: adType == 32 ? new String[] { info.splashApiAdapter, info.splashAdapter }
				: new String[] { info.interstitialApiAdapter, info.interstitialAdapter };
		for (String name : names) {
			if (!TextUtils.isEmpty(name)) {
				try {
					return (AndroidAdapter) Class.forName(name)
							.getConstructor(AndroidConfigInterface.class, Ration.class).newInstance(host, ration);
				} catch (Exception | LinkageError e) {
					L.e("ads", "no adapter " + name + ": " + e);
				}
			}
		}
		return null;
	}

	public static AndroidNativeAdapter createAdapter(galbefen.app.android.natives.model.Ration ration, Activity activity) {
		switch (ration.type) {
		case AndroidNativeAdapter.NETWORK_TYPE_CUSTOM:
		case AndroidNativeAdapter.NETWORK_TYPE_EXCHANGE:
		case AndroidNativeAdapter.NETWORK_TYPE_PREMIUMAD:
		case AndroidNativeAdapter.NETWORK_TYPE_RECOMMENDAD:
			return new AndroidNativePublicAdapter(ration, activity);
		default:
			return null;
		}
	}

	public static void open(Activity activity, List browsers, String url) {
		view(activity, url);
	}

	public static void startDownload(Context context, List providers, String url) {
		view(context, url);
	}

	private static void view(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			L.e("ads", "cannot open " + url + ": " + e);
		}
	}
}
