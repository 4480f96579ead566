/*
 * Runnable that sends one GET request to a count-log URL and only logs the URL with the returned
 * status; nothing is reported back.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.util.L;

/**
 *发送广告计数请求
 */
final class CountLogTask implements Runnable {
    private String url;
    
    CountLogTask(AnMobAPIAdapter adapter, String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        AndroidNetWorkHelper helper = new AndroidNetWorkHelper();
        int status = helper.requestUrlByGet(url);
        L.i("AdsMOGO SDK", "sendCountLog:" + url + ":" + status);
    }
}
