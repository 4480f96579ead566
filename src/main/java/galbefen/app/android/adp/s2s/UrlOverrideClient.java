/*
 * WebView client that takes over every link the ad page tries to load, opening it in the SDK's
 * in-app browser activity or, if that cannot start, in an external viewer.
 */
package galbefen.app.android.adp.s2s;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galbefen.app.android.av.AndroidWebView;
import galbefen.app.android.controller.AdapterRegistry;
import galbefen.app.android.util.L;

/**
 * 处理点击事件
 */
final class UrlOverrideClient extends WebViewClient {
    
    private AdsameApiAdapter adapter;
    
    UrlOverrideClient(AdsameApiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// True is returned in every case, so the web view never navigates itself, even when the
    	// activity is null or the URL empty and nothing opens.
    	if (adapter.activity != null && !TextUtils.isEmpty(url)) {
    		AdapterRegistry.init();
			// The client's own toString is the key for the adapter in the shared registry, and the
			// same key goes into the intent extras under "sendClickSingleton".
			String sendClickSingletonId = toString();
			try {
               // 存放adapter:
               Intent intent = new Intent(adapter.activity, AndroidWebView.class);
               Bundle bundle = new Bundle();
               bundle.putString("link", url);
               AdapterRegistry.getRegistry().put(sendClickSingletonId, adapter);
               bundle.putString("sendClickSingleton", sendClickSingletonId);
               intent.putExtras(bundle);
               adapter.activity.startActivity(intent);
			} catch (Exception e) {
			    // The fallback first removes the registry entry, then opens the URL with
			    // ACTION_VIEW and reports the click; if that also fails, the first exception is
			    // logged.
			    try {
			        AdapterRegistry.getRegistry().remove(sendClickSingletonId);
			        Intent it = new Intent();
			        it.setAction(Intent.ACTION_VIEW);
			        it.setData(Uri.parse(url));
			        adapter.activity.startActivity(it);
			        adapter.reportClick();
			    } catch (Exception ee) {
			        L.e("AdsMOGO SDK", "AdSame open err:" + e);
			    }
			}
		}
    	
        return true;
    }
}
