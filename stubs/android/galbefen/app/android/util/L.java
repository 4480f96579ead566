// Stand-in for the ad library's logger: writes to android.util.Log.
package galbefen.app.android.util;

import android.util.Log;

public class L {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d_developer(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
