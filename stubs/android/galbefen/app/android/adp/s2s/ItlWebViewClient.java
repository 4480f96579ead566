// Stand-in for the S2S interstitial's page client: a loaded page gets the handshake, a followed link is the click.
package galbefen.app.android.adp.s2s;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ItlWebViewClient extends WebViewClient {
	private final AndroidItlAdapter adapter;

	ItlWebViewClient(AndroidItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		adapter.hideLoadingLayout();
		if (adapter.configCenter.getIsJsCount()) {
			adapter.handshakeWebView();
		}
	}

	// The page's own "?action=load|error" signals are not clicks.
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.endsWith("?action=load") && !url.endsWith("?action=error")) {
			adapter.onAdClicked(url);
		}
		return true;
	}
}
