// Stand-in for the Google Mobile Ads banner view: loads as the stand-in ad server answers (else "no fill", 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * The size is dropped, unlike the real AdView, which needs it set before loadAd.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.send(adUnitId, loaded -> {
			if (listener != null) {
				if (loaded) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	public void destroy() {
		removeAllViews();
	}
}
