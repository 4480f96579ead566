// Stand-in for the Google Mobile Ads interstitial: loads as the stand-in ad server answers (else "no fill", 3); show() opens it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.send(adUnitId, result -> {
			loaded = result;
			if (listener != null) {
				if (result) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Nothing is drawn and onAdClosed never follows, unlike the real full-screen ad.
	 */
	public void show() {
		if (loaded && listener != null) {
			loaded = false;
			listener.onAdOpened();
		}
	}
}
