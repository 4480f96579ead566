// Stand-in for the custom ad's rich media listener: the loaded page is the loaded ad.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.mriad.view.AndroidRMWebView;

final class RmBridgeListener implements AndroidRMWebView.Listener {
	private final PublicCustomAdapter adapter;

	RmBridgeListener(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReady() {
		adapter.notifyAdResult(true, adapter.webView);
	}
}
