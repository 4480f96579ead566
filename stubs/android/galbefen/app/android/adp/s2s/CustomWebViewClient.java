// Stand-in for the custom ad's page client: an HTML ad (type 6) is loaded with its page, a followed link is the click.
package galbefen.app.android.adp.s2s;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CustomWebViewClient extends WebViewClient {
	private final PublicCustomAdapter adapter;

	CustomWebViewClient(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (adapter.customAd.type == 6) {
			new AdLoadedTask(adapter).run();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		adapter.handleClick();
		return true;
	}
}
