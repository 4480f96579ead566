// Stand-in for the S2S interstitial adapter's main-thread handler: message 1 (a video ad) reports the ad as loaded.
package galbefen.app.android.adp.s2s;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
	private final AndroidItlAdapter adapter;

	MessageHandler(AndroidItlAdapter adapter) {
		super(Looper.getMainLooper());
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			adapter.sendInterstitialRequestResult(true);
		}
	}
}
