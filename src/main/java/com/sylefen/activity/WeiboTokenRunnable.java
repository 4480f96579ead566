/*
 * Exchanges an authorization code for an access token. It posts a form body to the app host's
 * token endpoint and sends the reply to the activity's handler as code 1.
 */
package com.sylefen.activity;

import android.os.Message;

import com.i428.sylefen.core.AppConfig;

class WeiboTokenRunnable implements Runnable {

	final WeiboAuthActivity activity;
	final String redirectUri;
	final String code;

	WeiboTokenRunnable(WeiboAuthActivity activity, String redirectUri, String code) {
		super();
		this.activity = activity;
		this.redirectUri = redirectUri;
		this.code = code;
	}

	@Override
	public void run() {
		String url = AppConfig.appHost + "/oauth2/access_token";
		// A null redirect uri falls back to the host's default page. Under OAuth 2 this must match
		// the uri that was used when the code was issued.
		String redirect = this.redirectUri == null ? AppConfig.appHost + "/oauth2/default.html" : this.redirectUri;
		String body = String.format("client_id=%s&client_secret=%s&grant_type=authorization_code&redirect_uri=%s&code=%s", "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", redirect, this.code);
		String response = com.i428.sylefen.net.HttpClient.getInstance().postBody(url, body);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = response;
		this.activity.messageHandler.sendMessage(msg);
	}
}
