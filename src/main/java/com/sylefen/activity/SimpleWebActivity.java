/*
 * Shows a page whose title and URL arrive as intent extras, in a JavaScript-enabled WebView. When
 * LocalUserData holds both a token and a key, the URL gets random, token and sign query
 * parameters. The sign is the SHA-1 of the 6-character random string, the token and the key,
 * joined in that order.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.CryptoUtils;

// 简单网页页面（带标题，加载指定的URL）
public class SimpleWebActivity extends MyBaseActivity {

    private TextView titleView; // 标题视图
    private WebView webView;    // 网页视图
    private String url;         // 加载的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        titleView = (TextView) findViewById(R.id.web_title);
        webView = (WebView) findViewById(R.id.web_webview);
        webView.getSettings().setJavaScriptEnabled(true);

        // 初始化标题和URL
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            titleView.setText(intent.getStringExtra("title"));
        }
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        // Without a url extra nothing is loaded and the WebView stays empty.
        if (url == null) {
            return;
        }

        // 附加登录参数
        final LocalUserData localUserData = LocalUserData.getInstance();
        if (localUserData.authToken != null && localUserData.authKey != null) {
            // 带上校验参数
            String random = CryptoUtils.randomString(6);
            String temp = random + localUserData.authToken + localUserData.authKey;
            String sign = CryptoUtils.sha1(temp);
            // The parameters are appended after a question mark, so the url extra is taken as
            // having no query string of its own.
            webView.loadUrl(String.format("%s?random=%s&token=%s&sign=%s", url,
                    random, localUserData.authToken, sign));
        } else {
            webView.loadUrl(url);
        }
    }
}
