/*
 * Fills one request for a given number of native ads by working through rations chosen by
 * RationManager, one ad network adapter at a time. It stops when enough ads are collected or no
 * ration is left. requestAds starts a round, and each adapter reports back through the core
 * listener methods. Those methods add ads to pendingAds and then either rotate to the next ration
 * for the shortfall or deliver the list to the AndroidNativeListener. The requesting flag blocks
 * overlapping rounds and is set back to true when a round ends through success, failure or a lack
 * of rations. Adapters are built on the AndroidNative handler's thread.
 */
package galbefen.app.android.natives.controller;

import android.app.Activity;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.natives.AndroidNative;
import galbefen.app.android.natives.adapters.AndroidNativeAdapter;
import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.listener.AndroidNativeListener;
import galbefen.app.android.natives.model.Ration;
import galbefen.app.android.natives.statistics.AdsCount;
import galbefen.app.android.natives.statistics.AdsStatistics;
import galbefen.app.android.natives.util.L;

import java.util.List;

public final class AdsRotationController implements AndroidNativeCoreListener {
	private Activity activity;

	private String appId;

	private AndroidNativeConfigData configData;

	/**
	 * Number of ads asked for in the current round; it stays -1 until requestAds is first called.
	 */
	private int requestCount = -1;

	private AndroidNative nativeAd;

	/**
	 * Ads gathered so far in this round; null between rounds and after delivery.
	 */
	private List pendingAds = null;

	private RationManager rationManager;

	private AdsStatistics statistics;

	private AndroidNativeListener listener;

	/**
	 * True while no round is in progress; requestAds clears it, and each ending of a round sets it
	 * again.
	 */
	private boolean requesting = true;

	public AdsRotationController(AndroidNative nativeAd, String appId,
	
								 AndroidNativeConfigData configData, Activity activity,
			AndroidNativeListener listener) {
		this.rationManager = new RationManager(configData);
		this.statistics = new AdsStatistics(activity);
		this.nativeAd = nativeAd;
		this.appId = appId;
		this.activity = activity;
		this.configData = configData;
		this.listener = listener;
	}

	/**
	 * reset true reloads the ration state for a new round; false continues from the last choice,
	 * so each retry moves on to a different ration.
	 */
	private void rotateRation(int requestCount, boolean reset) {
		L.d("AdsMOGO SDK", "startRotate");
		if (this.rationManager == null) {
			L.e("AdsMOGO SDK", "startRotate core rationManager is null");
			return;
		}
		// With no rations, the listener hears failure code 0 and the round closes without sending
		// statistics.
		if (!this.rationManager.hasValidRations()) {
			L.e("AdsMOGO SDK",
					"Sum of ration weights is 0 - no ads to be shown");
			if (this.listener != null) {
				this.listener.onRequestNativeAdFail(0);
			}
			this.requesting = true;
			return;
		}
		Ration ration = null;
		try {
			ration = this.rationManager.nextRation(reset, false);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getNextRation err:" + e);
		}
		if (ration != null) {
			// The adapter is not built inline; it is built later when the handler runs this
			// runnable.
			this.nativeAd.handler.post(new RotateRunnable(this, ration,
					requestCount));
		} else {
			L.d("AdsMOGO SDK", "startRequestAd ration is null");
			// Running out of rations still delivers a partial set if any ads were gathered, for
			// example 2 of 5 requested.
			if ((this.pendingAds != null) && (this.pendingAds.size() > 0)) {
				if (this.listener != null) {
					this.listener.onRequestNativeAdSuccess(this.pendingAds);
					this.pendingAds = null;
				}

			} else if (this.listener != null) {
				this.listener.onRequestNativeAdFail(0);
			}
			this.statistics.sendStatistics();
			this.requesting = true;
		}
	}

	

	/**
	 * While a round is active this call is ignored with a warning, so the caller must wait for a
	 * success or failure callback before asking again.
	 */
	public final void requestAds(int count) {
		if (this.requesting) {
			this.requesting = false;
			this.requestCount = count;
			rotateRation(count, true);
		} else {
			
			L.w("AdsMOGO SDK", "Is in the request, can not be repeated calls");
		}
	}
	


	

	protected final void buildAndRequestAdapter(Ration ration, int adCount) {
		Ration cloneRation = ration.clone();
		AndroidNativeAdapter adapter = AdapterFactory.createAdapter(cloneRation,
				this.activity);

		L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  "
				+ ration.name + "  " + ration.type);
		if (adapter != null) {
			L.d_developer("AdsMOGO SDK", String.format(
							"request ad info: \nkey: %s\nnid: %s\ntype: %s\nname:%s",
							ration.key, ration.nid, ration.type, ration.name));
			adapter.setAndroidNativeCoreListener(this);
			adapter.setAppID(this.appId);
			adapter.initAdsCount();
			adapter.setAndroidNativeConfigData(this.configData);
			adapter.handle(adCount);
		} else {
			L.d_developer("AdsMOGO SDK", "Request Adapter is null");
			// A missing adapter is handled like a failed request, which moves on to the next
			// ration.
			onRequestFailure(null);
		}
	}


	@Override
	public final void onClickAd(AdsCount adsCount) {
		L.d("AdsMOGO SDK", "core onClickAd");
		if (this.statistics != null)
			this.statistics.recordClick(adsCount);
	}

	@Override
	public final void onRequestFailure(AdsCount adsCount) {
		L.e("AdsMOGO SDK", "onRequestFailure ");
		if (this.statistics != null) {
			this.statistics.recordRequestFailure(adsCount);
		}
		if ((this.pendingAds != null) && (this.pendingAds.size() > 0)) {
			// Only the shortfall is asked for next: 5 requested with 3 gathered asks the next
			// ration for 2.
			int pendingSize = this.requestCount - this.pendingAds.size();
			L.e("AdsMOGO SDK", "onRequestFailure reqad_ :  " + pendingSize);
			if (pendingSize > 0)
				rotateRation(pendingSize, false);
		} else {
			// With nothing gathered yet, the next ration is asked for the full count.
			rotateRation(this.requestCount, false);
		}
	}

	@Override
	public final void onRequestSuccess(List adsList, AdsCount adsCount) {
		L.d("AdsMOGO SDK", "onRequestSuccess  ");
		if (this.statistics != null) {
			this.statistics.recordRequestSuccess(adsCount);
		}
		if (this.pendingAds == null) {
			// The first adapter's list becomes pendingAds itself and later ads are appended to it,
			// so that list must support add.
			this.pendingAds = adsList;
		} else {
			for (int i = 0; i < adsList.size(); i++) {
				this.pendingAds.add(adsList.get(i));
			}
		}
		// For example, requestCount 5 with 3 ads gathered gives 2 and a rotation for 2 more; 5 or
		// more gathered gives 0 or less and triggers delivery.
		int pendingSize = this.requestCount - this.pendingAds.size();
		L.d("AdsMOGO SDK", "onRequestSuccess reqad_ :  " + pendingSize);
		if (pendingSize > 0) {
			rotateRation(pendingSize, false);
		} else {
			L.d("AdsMOGO SDK",
					"reqAD_ <= 0 , adsMogoNativeListener.onRequestNativeAdSuccess");

			if (this.listener != null) {
				this.listener.onRequestNativeAdSuccess(this.pendingAds);
				this.pendingAds = null;
			}
			this.statistics.sendStatistics();
			this.requesting = true;
		}
	}

	@Override
	public final void onShowFailure(AdsCount adsCount) {

	}

	@Override
	public final void onShowSuccess(AdsCount adsCount) {
		L.d("AdsMOGO SDK", "core onShowSuccess ");
		if (this.statistics != null)
			this.statistics.recordShow(adsCount);
	}
}
