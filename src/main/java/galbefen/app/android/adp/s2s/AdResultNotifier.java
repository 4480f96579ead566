/*
 * Runnable that reports a successful request to the adapter, passing the adapter's web view as it
 * is when the runnable runs.
 */
package galbefen.app.android.adp.s2s;

/**
 *通知请求广告结果
 */
final class AdResultNotifier implements Runnable {
    private AdsameApiAdapter adapter;
    
    AdResultNotifier(AdsameApiAdapter adapter) {
        this.adapter = adapter;
    }

    /*
     * 通知请求广告成功
     */
    @Override
    public final void run() {
        adapter.notifyAdResult(true, adapter.webView);
    }
}
