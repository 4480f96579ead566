/*
 * Watches the authorization web view for a redirect that carries a code, both when a navigation is
 * about to load and when a page starts. It hands the code to the activity to request a token. Once
 * a code is taken, loading stops and the page goes no further.
 */
package com.sylefen.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;
import java.util.Map;

class WeiboWebViewClient extends WebViewClient {

	final WeiboAuthActivity activity;

	WeiboWebViewClient(WeiboAuthActivity activity) {
		super();
		this.activity = activity;
	}

	// A redirect to the callback is a new navigation on today's web views, seen here first.
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return takeCode(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!takeCode(url)) {
			super.onPageStarted(view, url, favicon);
		}
	}

	// intercept the redirect carrying the authorization code; true when it was taken
	boolean takeCode(String url) {
		// Urls that already hold the token exchange's grant type, or that lack "code=", are left
		// to load. For example, a callback ending in ?code=abc is taken.
		if (url == null || url.contains("grant_type=authorization_code") || !url.contains("code=")) {
			return false;
		}
		this.activity.webView.stopLoading();
		try {
			URL targetUrl = new URL(url);
			Map<String, String> params = this.activity.parseQuery(targetUrl.getQuery());
			// For auth type 3 the openid parameter is also kept as the user id.
			if (this.activity.authType == 3) {
				this.activity.userId = params.get("openid");
			}
			String code = params.get("code");
			this.activity.requestAccessToken(code);
		} catch (Exception e) {
			Log.e("authactivity", e.getMessage(), e);
		}
		// This returns true even when parsing fails, so the url is still not loaded.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
}
