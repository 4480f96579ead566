// Stand-in for the ad library's core callback that adapters report their request result to.
package galbefen.app.android.adp;

import android.view.ViewGroup;

public interface AndroidCoreListener {
	void requestAdSuccess(ViewGroup adView, int type);

	void requestAdSuccess(ViewGroup adView, int type, int width, int height);

	void requestAdFail(ViewGroup adView);
}
