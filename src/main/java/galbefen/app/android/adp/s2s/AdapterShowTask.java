/*
 * Shows the adapter that loaded an ad, posted by showInterstitial to the interstitial's handler:
 * type 128 calls showInterstitialAd and any other type calls startVideo.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidAdapter;

final class AdapterShowTask implements Runnable {
	private S2sInterstitialCore owner;
	private AndroidAdapter adapter;

	AdapterShowTask(S2sInterstitialCore core, AndroidAdapter adapter) {
		this.owner = core;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		if (this.owner.interstitial.getAndroidConfigCenter().getAdType() == 128) {
			adapter.showInterstitialAd();
		} else {
			adapter.startVideo();
		}
	}
}
