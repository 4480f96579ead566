// Stand-in for the ad library's second logger: writes to android.util.Log.
package galbefen.app.android.util;

import android.util.Log;

public class AdsLogger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
