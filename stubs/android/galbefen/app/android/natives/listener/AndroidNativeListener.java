// Stand-in for the ad library's native ad callback to the app.
package galbefen.app.android.natives.listener;

import java.util.List;

public interface AndroidNativeListener {
	void onRequestNativeAdSuccess(List ads);

	void onRequestNativeAdFail(int errorCode);
}
