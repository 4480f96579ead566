/*
 * Opens the ranking page in a JavaScript-enabled WebView and shows the ad banner.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.Prefs;

// 排行榜页面
public class RankingActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        WebView rankWeb = (WebView) findViewById(R.id.web_webview); // 排行榜网页
        rankWeb.getSettings().setJavaScriptEnabled(true);

        // 实际地址单独定制
        final Prefs prefs = Prefs.getInstance();
        String url = prefs.getString("spy_rank_url");
        // A stored spy_rank_url preference overrides the page; without it the address is
        // AppConfig.baseUrl followed by spy_rank.html.
        if (url == null) {
            url = AppConfig.baseUrl + "spy_rank.html";
        }
        rankWeb.loadUrl(url);

        showAdBanner();
    }
}
