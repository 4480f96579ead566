// Stand-in for the ad library's app key and country: the package name and the locale's country.
package galbefen.app.android.natives.util;

import android.content.Context;

import java.util.Locale;

public class AppKeyProvider {
	public static String getAppKey(Context context) {
		return context.getPackageName();
	}

	public static String getCountryCode(Context context) {
		return Locale.getDefault().getCountry().toLowerCase(Locale.US);
	}
}
