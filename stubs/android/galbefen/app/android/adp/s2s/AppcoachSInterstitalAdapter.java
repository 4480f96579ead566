// Stand-in for the Appcoach interstitial adapter; the Appcoach request is not part of this build, so it reports no ad.
package galbefen.app.android.adp.s2s;

import android.content.Context;
import android.webkit.WebView;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;

public class AppcoachSInterstitalAdapter extends AndroidAdapter {
	Context context;
	WebView webView;

	public AppcoachSInterstitalAdapter(AndroidConfigInterface host, Ration ration) {
		super(host, ration);
	}

	@Override
	public void handle() {
		sendLoadResult(false);
	}

	void sendLoadResult(boolean loaded) {
		sendInterstitialRequestResult(loaded);
	}
}
