/*
 * Watches the image interstitial's WebView. It reports a successful load when the page finishes,
 * and turns every navigation (an ad tap) into an opened link plus a click count. It always returns
 * true, so the ad WebView itself never leaves the ad page.
 */
package galbefen.app.android.adp.s2s;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galbefen.app.android.av.AndroidWebView;
import galbefen.app.android.util.L;

final class AppcoachWebViewClient extends WebViewClient {
	

	private AppcoachSInterstitalAdapter adapter;

	AppcoachWebViewClient(AppcoachSInterstitalAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.adapter.sendLoadResult(true);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// First tries the in-app browser activity with the URL under the "link" extra. If starting
		// it throws, it falls back to a system ACTION_VIEW intent.
		try {
			Intent intent = new Intent(this.adapter.context, AndroidWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", url);
			intent.putExtras(bundle);
			this.adapter.context.startActivity(intent);
			// The click is counted only after an activity has started, so a tap that opens nothing
			// is not counted.
			this.adapter.sendInterstitialClickCount();
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				this.adapter.context.startActivity(intent);
				this.adapter.sendInterstitialClickCount();
			} catch (Exception e1) {
				L.e("AdsMOGO SDK", "Appcoach open err:" + e);
			}
		}
		return true;
	}
}
