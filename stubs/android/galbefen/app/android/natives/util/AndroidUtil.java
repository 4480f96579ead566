// Stand-in for the ad library's native helpers.
package galbefen.app.android.natives.util;

import android.content.Context;

import galbefen.app.android.util.AndroidUtilTool;

public class AndroidUtil {
	public static boolean isValidContent(String content) {
		String text = content.trim();
		return text.startsWith("{") || text.startsWith("[");
	}

	// 0 when this hour is already reported, else the AndroidUtilTool.checkMark result (1, 2 or 3)
	public static int getAudienceStatus(Context context, String appId) {
		return AndroidUtilTool.checkMark(context, appId);
	}
}
