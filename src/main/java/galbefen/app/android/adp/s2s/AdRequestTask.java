/*
 * Builds an ad request URL from the adapter's template, ad size, device details, location and
 * network type, then fetches it with a blocking GET and passes the body to the adapter's parser.
 * On a successful parse it posts a WebViewLoader to the configuration's handler, so the view is
 * built on that handler's thread. A failed parse or a missing handler reports failure with the
 * adapter's current web view.
 */
package galbefen.app.android.adp.s2s;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.util.GetUserInfo;
import galbefen.app.android.util.L;

/**
 *请求广告
 */
final class AdRequestTask implements Runnable {
    private String adId;
    private AdsameApiAdapter adapter;
    
    public AdRequestTask(AdsameApiAdapter adapter, String key, String adId) {
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public final void run() {
        L.i("AdsMOGO SDK", "AdSame API request Ad");
        // Both values stay "0" when no location is stored or the stored string has fewer than two
        // comma-separated parts; "31.2,121.4" gives latitude 31.2 and longitude 121.4.
        String latitude = "0";
        String longitude = "0";
        
        String lonlat = adapter.configCenter.getLatitudeAndlongitude();
        if (!TextUtils.isEmpty(lonlat)) {
            String lonlatSplit[] = lonlat.split(",");
            if (lonlatSplit.length > 1) {
                longitude = lonlatSplit[1];
                latitude = lonlatSplit[0]; 
            }
        }
        
        // Width and height are cast to int, which drops any fraction; only manufacturer and model
        // are URL-encoded here.
        String requestUrl = String.format(adapter.requestUrlTemplate, adId, (int)adapter.adWidth, (int)adapter.adHeight, 
                GetUserInfo.getAndroidId(adapter.activity), longitude, latitude,
            AdsameApiAdapter.getOperatorType(adapter, adapter.activity), AdsameApiAdapter.getNetworkType(adapter, adapter.activity), 
            AdsameApiAdapter.urlEncode(Build.MANUFACTURER), AdsameApiAdapter.urlEncode(Build.MODEL));
        
        L.i("AdsMOGO SDK", "request url :" + requestUrl);
        String body = new AndroidNetWorkHelper().getContentByGetType(requestUrl);
        if (adapter.parseAdJson(body)) {
            Handler handler = adapter.configInterface.getHandler();
            if (handler != null) {
                handler.post(new WebViewLoader(adapter));
            } else {
                adapter.notifyAdResult(false, adapter.webView);
            }
        } else {
            adapter.notifyAdResult(false, adapter.webView);
        }
    }

    
}
