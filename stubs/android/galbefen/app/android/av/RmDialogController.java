// Stand-in for the ad library's full-screen view of rich media interstitials.
package galbefen.app.android.av;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import galbefen.app.android.adp.AndroidAdapter;

public class RmDialogController {
	private final Activity activity;
	private AndroidAdapter adapter;
	private WebView webView;
	private Dialog dialog;

	public RmDialogController(Activity activity) {
		this.activity = activity;
	}

	public void setAdapter(AndroidAdapter adapter) {
		this.adapter = adapter;
	}

	public void setWebView(WebView webView, boolean showCloseButton) {
		this.webView = webView;
	}

	public void start() {
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(webView);
		dialog.setOnDismissListener(d -> adapter.sendInterstitialCloseed(false));
		dialog.show();
	}

	public void stop() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
