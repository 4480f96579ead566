package galbefen.app.android.adp.s2s;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import galbefen.app.android.util.L;

public final class AdsameApiAdapter$MyJavaScriptInterface {
	final AdsameApiAdapter adapter;

	public AdsameApiAdapter$MyJavaScriptInterface(AdsameApiAdapter adapter) {
		this.adapter = adapter;
	}

	@JavascriptInterface
	public final void imageOnload() {
		// Success is posted to the handler's thread, while the error path below calls
		// notifyAdResult directly on the bridge thread.
		Handler handler = adapter.configInterface.getHandler();

		if (handler != null) {
			handler.post(new AdResultNotifier(adapter, (byte) 0));
		}

	}

	@JavascriptInterface
	public final void imageOnError() {
		L.e("AdsMOGO SDK", "AdSame image err");
		adapter.notifyAdResult(false, adapter.webView);
	}
}
