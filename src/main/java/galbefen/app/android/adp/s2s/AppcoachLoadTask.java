/*
 * Builds the WebView for an image interstitial on the adapter and loads a one-image page into it.
 * The image is wrapped in a link so that a tap becomes a navigation, which AppcoachWebViewClient
 * intercepts. A successful load is not reported here but by that client's onPageFinished. Only the
 * missing-data case reports failure from this task.
 */
package galbefen.app.android.adp.s2s;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import galbefen.app.android.model.obj.Appcoach;
import galbefen.app.android.util.L;

final class AppcoachLoadTask implements Runnable {
	private AppcoachSInterstitalAdapter adapter;
	private Appcoach appcoach;

	public AppcoachLoadTask(AppcoachSInterstitalAdapter adapter, Appcoach appcoach) {
		this.adapter = adapter;
		this.appcoach = appcoach;
	}

	@Override
	public final void run() {
		// The WebView and its client are stored on the adapter, so the client and the adapter both
		// act on this same instance.
		this.adapter.webView = new WebView(this.adapter.context);
		this.adapter.webView.setWebViewClient(new AppcoachWebViewClient(this.adapter));
		this.adapter.webView.getSettings().setJavaScriptEnabled(true);

		this.adapter.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.adapter.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// On API 11 and above, software rendering is turned on through reflection, and any failure
		// to find or call it is ignored. Both branches then set a fully transparent background.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				this.adapter.webView.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class }).invoke(this.adapter.webView, new Object[] { Integer.valueOf(View.class.getField("LAYER_TYPE_SOFTWARE").getInt(View.class)), null });
			} catch (Exception localException) {
			}
			this.adapter.webView.setBackgroundColor(0);
		} else {
			this.adapter.webView.setBackgroundColor(0);
		}
		// The ad needs both an image URL and a click URL; if either is empty, or there is no ad
		// object, the load fails at once.
		if ((this.appcoach != null) && (!TextUtils.isEmpty(this.appcoach.getImgeUrl())) && (!TextUtils.isEmpty(this.appcoach.getClickUrl()))) {
			// Both URLs are HTML-encoded so that quotes or ampersands in them cannot break out of
			// the href and src attributes. The image is sized to 100% of the WebView.
			String htmlData = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" + "<style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>" + "<a href=\"" + TextUtils.htmlEncode(this.appcoach.getClickUrl()) + "\" target=\"_top\" style=\"text-decoration:none;\"><img border=\"0\" src=\"" + TextUtils.htmlEncode(this.appcoach.getImgeUrl()) + "\" width=\"100%\" height=\"100%\" /></a>";

			// With a null base URL the page is loaded as raw markup, so the only way out of it is
			// the link, which the client catches.
			this.adapter.webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
		} else {
			L.e("AdsMOGO SDK", "DisplayAdRunnable appcoach is null");
			this.adapter.sendLoadResult(false);
		}
	}
}
