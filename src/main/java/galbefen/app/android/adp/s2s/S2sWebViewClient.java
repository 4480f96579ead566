/*
 * Drives the s2s ad WebView and turns its page events into load results and clicks. When impCount
 * is zero or less, the end of the page load means success. Otherwise success waits until the page
 * has sent enough "?action=load" signal URLs, which are told apart from real clicks by the
 * urlFormat prefix. For cc ads, a click URL is checked against where the touch landed, and only
 * touches inside the border band are reported as clicks.
 */
package galbefen.app.android.adp.s2s;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galbefen.app.android.av.AndroidWebViewBridge;
import galbefen.app.android.util.AndroidScreenCalc;
import galbefen.app.android.util.L;

final class S2sWebViewClient extends WebViewClient {
	private AndroidS2sAdapter s2sAdapter;

	S2sWebViewClient(AndroidS2sAdapter s2sAdapter) {
		this.s2sAdapter = s2sAdapter;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// With impressions to count, success is left to the load signals in
		// shouldOverrideUrlLoading.
		if (s2sAdapter.impCount <= 0) {
			L.d("AdsMOGO SDK", "s2s succeed");
			s2sAdapter.onLoadResult(true, view);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The JS count is sent at page start, and only when the VAST status is 1 and the config
		// enables JS counting.
		if ((s2sAdapter.vastResult != null) && (s2sAdapter.vastResult.getStatus() == 1) && (s2sAdapter.adConfig.getIsJsCount())) {
			s2sAdapter.sendJsCount();
		}

		if ((s2sAdapter.webBridge != null) && ((s2sAdapter.webBridge instanceof AndroidWebViewBridge))) {
			((AndroidWebViewBridge) s2sAdapter.webBridge).bridge.onPageLoaded(view);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if ((s2sAdapter.webBridge != null) && ((s2sAdapter.webBridge instanceof AndroidWebViewBridge)))
			((AndroidWebViewBridge) s2sAdapter.webBridge).bridge.onError(description);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// URLs with this prefix are signals from the ad page, not clicks, and are never opened.
		if (url.startsWith(String.format(s2sAdapter.urlFormat, "adsmogo", "www", "adsmogo"))) {
			if (s2sAdapter.impCount > 0) {
				if (url.equals(String.format(s2sAdapter.urlFormat, "adsmogo", "www", "adsmogo") + "?action=load")) {
					s2sAdapter.loadedCount += 1;
					// Each "load" signal adds one to loadedCount. For example, with impCount 3 the
					// third signal reports success.
					if (s2sAdapter.loadedCount >= s2sAdapter.impCount) {
						L.d("AdsMOGO SDK", "s2s succeed");
						s2sAdapter.onLoadResult(true, view);
					}
				} else if (url.equals(String.format(s2sAdapter.urlFormat, "adsmogo", "www", "adsmogo") + "?action=error")) {
					L.e("AdsMOGO SDK", "s2s img err");
					s2sAdapter.onLoadResult(false, null);
				} else {
					L.e("AdsMOGO SDK", "nonsupport url:" + url);
				}
			} else
				L.e("AdsMOGO SDK", "s2s shouldOverrideUrlLoading err:adsmogoJs<=0");
		}
		else {
			// The URL is stored first, even when ccEnabled is off and the click is dropped.
			if ((s2sAdapter.vastResult != null) && (s2sAdapter.vastResult.isCc())) {
				s2sAdapter.lastUrl = url;

				if (s2sAdapter.ccEnabled) {
					int leftDp;
					int topDp;
					int rightDp = 32;
					int belowDp = 10;
					try {
						// cc may hold "left,top,right,below" in dp. With fewer than four parts, or
						// a value of "cc", the defaults of 32, 10, 32 and 10 are used.
						if ((s2sAdapter.vastResult != null) && (!TextUtils.isEmpty(s2sAdapter.vastResult.getCc())) && 
								(!s2sAdapter.vastResult.getCc().equals("cc"))) {
							String[] flags = s2sAdapter.vastResult.getCc().split(",");

							if (flags.length > 3) {
								leftDp = Integer.parseInt(flags[0]);
								topDp = Integer.parseInt(flags[1]);
								rightDp = Integer.parseInt(flags[2]);
								belowDp = Integer.parseInt(flags[3]);
							} else {
								leftDp = 32;
								topDp = 10;
							}
						} else {
							leftDp = 32;
							topDp = 10;
						}
						
					} catch (Exception e) {
						L.i("AdsMOGO SDK", "get xy err:" + e);
						leftDp = 32;
						rightDp = 32;
						topDp = 10;
					}

					// The dp margins become pixels using the adapter's density before they are
					// compared with touch coordinates.
					int left = AndroidScreenCalc.convertToScreenPixels(leftDp, s2sAdapter.density);
					int top = AndroidScreenCalc.convertToScreenPixels(topDp, s2sAdapter.density);
					int right = AndroidScreenCalc.convertToScreenPixels(rightDp, s2sAdapter.density);
					int below = AndroidScreenCalc.convertToScreenPixels(belowDp, s2sAdapter.density);

					L.i("AdsMOGO SDK", "ad onTouch , touchX:" + s2sAdapter.touchX + ",touchY:" + s2sAdapter.touchY + ",left：" + left + ",top:" + top + ",right:" + right + ",below:" + below);
					// Touches inside the border band are handed to showClickOverlay and the URL is not
					// opened. Example: right of 64 px on a 1080 px screen puts x above 1016 in the
					// band.
					if ((s2sAdapter.touchX < left) || (s2sAdapter.touchX > s2sAdapter.screenWidth - right) || (s2sAdapter.touchY < top) || (s2sAdapter.touchY > s2sAdapter.screenHeight - below)) {
						s2sAdapter.showClickOverlay((int) s2sAdapter.touchX, (int) s2sAdapter.touchY);
						return true;
					}

					// When the corner view is visible, the overlay is shown at 0,0. Returning
					// false lets the WebView load the URL itself, and no click is reported.
					if ((s2sAdapter.cornerView != null) && (s2sAdapter.cornerView.getVisibility() == View.VISIBLE) && (s2sAdapter.cornerView != null)) {
						s2sAdapter.showClickOverlay(0, 0);
						return false;
					}

					if ((s2sAdapter.webBridge instanceof AndroidWebViewBridge)) {
						((AndroidWebViewBridge) s2sAdapter.webBridge).bridge.reportClickPosition(s2sAdapter.touchX + "," + s2sAdapter.touchY, s2sAdapter.vastResult.getSid(), s2sAdapter.vastResult.getType() + "", "1");
					}
					// The touch point is cut to whole pixels. For example, 120.7 and 300.2 give
					// "/0?cp=120,300&".
					s2sAdapter.getRation().cc = ("/0?cp=" + (int) s2sAdapter.touchX + "," + (int) s2sAdapter.touchY + "&");
					s2sAdapter.onAdClicked(url);
					return true;
				}
				// With ccEnabled off, a cc click is swallowed: nothing opens and nothing is
				// reported.
				return true;
			}
			// Ads without cc report every navigation as a click directly.
			s2sAdapter.onAdClicked(url);
		}
		// Returning true keeps the WebView on the ad page for both signal URLs and clicks.
		return true;
	}
}
