/*
 * Shows help in one WebView with JavaScript enabled. It loads the bundled help.html asset on
 * creation, then on taps the site's base page or its FAQ page from AppConfig.baseUrl.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;

public class HelpActivity extends MyBaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_help);
		final WebView view = (WebView) findViewById(R.id.help_v);
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl("file:///android_asset/help.html");
	}

	public void onGoToWeb(final View button) {
		// Each handler looks the view up by id again, and loading replaces the page shown.
		final WebView view = (WebView) findViewById(R.id.help_v);
		view.loadUrl(AppConfig.baseUrl);
	}

	public void onShowFaq(final View button) {
		final WebView view = (WebView) findViewById(R.id.help_v);
		view.loadUrl(AppConfig.baseUrl + "spy_faq.html");
	}
}
