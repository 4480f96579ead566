// Stand-in for the ad library's installed-app check.
package galbefen.app.android.util;

import android.content.Context;

public class RepeatCheck {
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void isAppRepeated(Context context, String packageName) {
		if (isAppInstalled(context, packageName)) {
			L.i("ads", packageName + " is already installed");
		}
	}
}
