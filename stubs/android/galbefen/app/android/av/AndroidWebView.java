// Stand-in for the ad library's in-app browser: shows the "link" extra; its first page load is reported to the adapter registered under "sendClickSingleton".
package galbefen.app.android.av;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.AdapterRegistry;
import galbefen.app.android.controller.WebViewRegistry;

public class AndroidWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String link = getIntent().getStringExtra("link");
		String key = String.valueOf(getIntent().getStringExtra("sendClickSingleton"));
		AdapterRegistry.init();
		WebViewRegistry.init();
		WebViewRegistry.getRegistry().remove(key);
		Object adapter = AdapterRegistry.getRegistry().remove(key);
		if (link == null) {
			finish();
			return;
		}
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			private boolean loaded;

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!loaded && adapter instanceof AndroidAdapter) {
					loaded = true;
					((AndroidAdapter) adapter).onPageComplete();
				}
			}
		});
		setContentView(webView);
		webView.loadUrl(link);
	}
}
