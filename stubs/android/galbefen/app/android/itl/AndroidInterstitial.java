// Stand-in for the ad library's interstitial host (not built here: only what the adapters touch).
package galbefen.app.android.itl;

import android.os.Handler;
import android.os.Looper;

public abstract class AndroidInterstitial implements AndroidConfigInterface {
	public final Handler handler = new Handler(Looper.getMainLooper());
}
