// Stand-in for the ad library's native logger.
package galbefen.app.android.natives.util;

import android.util.Log;

public class L extends galbefen.app.android.util.L {
	public static void w(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}
}
