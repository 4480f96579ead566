// Stand-in for the S2S interstitial's rich media listener: the loaded page is the loaded ad.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.mriad.view.AndroidRMWebView;

final class RmWebViewListener implements AndroidRMWebView.Listener {
	private final AndroidItlAdapter adapter;

	RmWebViewListener(AndroidItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReady() {
		adapter.sendInterstitialRequestResult(true);
	}
}
