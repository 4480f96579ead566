// Stand-in for the ad library's screen helper.
package galbefen.app.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AndroidScreenCalc {
	public static boolean getScreenIsHorizontal(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static double getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int convertToScreenPixels(int dp, double density) {
		return (int) (dp * density + 0.5);
	}

	public static int[] getWidthAndHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
