// Stand-in for the ad library's rich media (MRAID) web view: tells its listener when the page has loaded.
package galbefen.app.android.mriad.view;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AndroidRMWebView extends WebView {
	public interface Listener {
		void onReady();
	}

	public AndroidRMWebView(Activity activity, Listener listener, boolean inline) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				listener.onReady();
			}
		});
	}

	public boolean getUseCustomClose() {
		return false;
	}

	public void onShowFull() {
	}

	public void onCloseFull() {
	}
}
