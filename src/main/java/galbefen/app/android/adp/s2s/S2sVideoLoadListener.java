/*
 * Reacts to the outcome of a video load. A failure sends video event "0" with duration "0" and
 * closes the interstitial, while a success is only logged.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.itl.video.VideoLoadListener;
import galbefen.app.android.util.L;

final class S2sVideoLoadListener implements VideoLoadListener {

	private AndroidS2sVideoAdapter videoAdapter;

	S2sVideoLoadListener(AndroidS2sVideoAdapter adapter) {
		this.videoAdapter = adapter;
	}

	@Override
	public final void onLoadFailed() {
		L.d("AdsMOGO SDK", "自动优化 视频请求失败!");
		this.videoAdapter.sendVideoEvent("0", "0");
		this.videoAdapter.sendInterstitialCloseed(false);
	}

	@Override
	public final void onLoadSucceeded(String uri) {
		L.d("AdsMOGO SDK", "自动优化 视频加载成功：" + uri);
	}
}
