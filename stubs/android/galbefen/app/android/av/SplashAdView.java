// Stand-in for the ad library's splash view (splash hosting is not built here).
package galbefen.app.android.av;

import android.app.Activity;
import android.view.View;

import galbefen.app.android.adp.AndroidCoreListener;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.splash.AndroidSplashCore;

public class SplashAdView {
	public SplashAdView(View view, View customView, String prefsName, int type, Activity activity,
			AndroidCoreListener listener, AndroidSplashCore core, AdsCount count, AndroidConfigInterface host) {
	}
}
