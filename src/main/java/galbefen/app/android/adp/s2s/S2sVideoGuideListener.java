/*
 * Sends the URL of a tapped guide page to the video adapter's openClickLink, after logging it.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.itl.video.VideoGuideListener;
import galbefen.app.android.util.L;

final class S2sVideoGuideListener implements VideoGuideListener {

	private AndroidS2sVideoAdapter videoAdapter;

	S2sVideoGuideListener(AndroidS2sVideoAdapter adapter) {
		this.videoAdapter = adapter;
	}

	@Override
	public final void onGuideClick(String url) {
		L.d("AdsMOGO SDK", "引导页被点击地址" + url);
		this.videoAdapter.openClickLink(url);
	}
}
