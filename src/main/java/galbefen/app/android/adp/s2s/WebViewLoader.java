/*
 * Builds a new web view for the adapter, replacing any earlier one, and loads a small HTML page
 * that shows the ad image wrapped in a link to the click URL. Image load and error events call
 * back into the adapter through a JavaScript interface, and taps on the link go to
 * UrlOverrideClient. It creates a view, so the request task posts it through a handler instead of
 * running it on the request thread.
 */
package galbefen.app.android.adp.s2s;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import galbefen.app.android.util.L;

/**
 *用webView去加载广告
 */
final class WebViewLoader implements Runnable {
    
    private AdsameApiAdapter adapter;

    WebViewLoader(AdsameApiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // With no activity nothing is built and no result is reported from here.
        if (adapter.activity != null) {
        	L.i("AdsMOGO SDK", "AdSame API display Ad");
			adapter.webView = new WebView(adapter.activity);
			adapter.webView.setBackgroundColor(2);
			adapter.webView.getSettings().setJavaScriptEnabled(true);
			adapter.webView.setHorizontalScrollBarEnabled(false);// 水平不显示
			adapter.webView.setVerticalScrollBarEnabled(false); // 垂直不显示
			adapter.webView.addJavascriptInterface(new AdsameApiAdapter.MyJavaScriptInterface(adapter), "javaScriptInterface");
			adapter.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			adapter.webView.setWebViewClient(new UrlOverrideClient(adapter));
			// The markup fixes the image at 320 by 50 whatever the adapter's ad size, and both
			// URLs are HTML-escaped so quotes in them cannot end the attributes early.
			String html = String.format(
					"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;}</style><a href='%s'><img onerror=\"window.javaScriptInterface.imageOnError();\" onload=\"window.javaScriptInterface.imageOnload();\" width='%s' height='%s' src='%s'></img></a>",
					escapeAttribute(adapter.clickUrl), 320, 50, escapeAttribute(adapter.imgUrl));
			adapter.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Null input returns null, which String.format then prints as the text null.
     */
    private static String escapeAttribute(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
