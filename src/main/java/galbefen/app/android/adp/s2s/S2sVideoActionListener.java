/*
 * Links the video player's click events to the video adapter and the interstitial core. onClick
 * counts an interstitial click, and onClickCount tags the ration and reports the click to the
 * core. Close needs no action.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.av.InterstitialClickListener;
import galbefen.app.android.itl.AndroidInterstitialCore;

final class S2sVideoActionListener implements InterstitialClickListener {
	private AndroidS2sVideoAdapter videoAdapter;
	private AndroidInterstitialCore interstitialCore;

	S2sVideoActionListener(AndroidS2sVideoAdapter mogoVideoAdapter, AndroidInterstitialCore interstitialCore) {
		this.videoAdapter = mogoVideoAdapter;
		this.interstitialCore = interstitialCore;
	}

	@Override
	public final void onClick() {
		this.videoAdapter.sendInterstitialClickCount();
	}

	@Override
	public final void onClickCount() {
		try {
			if (this.interstitialCore != null) {
				// The ration is tagged "1" before it reaches countClick. Any exception here is
				// printed rather than passed on, and a null core skips the report.
				this.videoAdapter.getRation().tag = "1";
				this.interstitialCore.countClick(this.videoAdapter.getRation());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onClose() {
	}
}
