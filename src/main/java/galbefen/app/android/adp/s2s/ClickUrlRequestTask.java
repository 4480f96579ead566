/*
 * Sends one click-tracking URL with a GET request and logs the resulting status code.
 * sendClickUrls starts one of these on a new thread for each URL, and nothing retries a failure.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidCoreListener;
import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.util.L;

final class ClickUrlRequestTask implements Runnable {
	private String url;

	ClickUrlRequestTask(AndroidCoreListener adapterCore, String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		int code = new AndroidNetWorkHelper().requestUrlByGet(this.url);
		L.i("AdsMOGO SDK", "s2s SDK clk url:" + this.url + " ,finish code:" + code);
	}
}
