/*
 * Runs a waterfall of SDK adapters for one interstitial and reports back to the outer
 * AndroidItlAdapter. requestNextAdapter pops the next ration from a private copy of the list and
 * maps its type to the SDK type. It records SDK type to original type in the config's nid-and-type
 * map, then starts the adapter with this object as every listener. A failure moves on to the next
 * ration, while an empty list or a missing adapter at show time falls back to showS2sApiAd.
 * Success, show and click callbacks look the original type up in that map and fire the tracking
 * URLs from the outer adResponse.
 */
package galbefen.app.android.adp.s2s;

import android.os.Handler;
import android.view.ViewGroup;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.itl.AndroidInterstitial;
import galbefen.app.android.itl.AndroidInterstitialCore;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.AdsLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class S2sInterstitialCore extends AndroidInterstitialCore {
	
	/**
	 * ArrayList.clone is shallow: removals leave the caller's list alone, but the Ration objects
	 * are shared, so the type rewrite in requestNextAdapter changes them for the caller too.
	 */
	private ArrayList pendingRations;
	public boolean interstitialEnded;
	
	/**
	 * Makes the click URLs fire at most once per core; impressionTracked does the same for show
	 * reports.
	 */
	private boolean clickTracked;
	private boolean impressionTracked;
	public boolean adRequestSucceeded;
	
	/**
	 * Saved so onInterstitialEnd can undo the overwrite done by requestAdSuccess.
	 */
	private int originalType;
	
	@Override
	public final void ErrorPlayEnd() {
		
	}

	final AndroidItlAdapter outerAdapter;

	private String defaultAdId = "0";
	
	public S2sInterstitialCore(AndroidItlAdapter adapter, AndroidInterstitial androidInterstitial, ArrayList pendingRations) {
		super(androidInterstitial);
		this.outerAdapter = adapter;
		this.pendingRations = (ArrayList) pendingRations.clone();
		originalType = this.outerAdapter.getRation().type;
	}
	
	/**
	 * Joins the map's values, which are the original types, with underscores and cuts the trailing
	 * one. For example, values 2005 and 1207 give "2005_1207" in HashMap order. Returns null with
	 * no adConfig, no adResponse or an empty map.
	 */
	private String buildNidAndTypeString() {
		try {
			if (this.adConfig != null) {
				HashMap<String, String> nidAndType = this.adConfig.getNidAndType();
				StringBuffer nidAndTypes = new StringBuffer();
				if (nidAndType != null) {
					for (String key : nidAndType.keySet()) {
						nidAndTypes.append(nidAndType.get(key) + "_");
					}
				}
				if (this.outerAdapter.adResponse != null && nidAndTypes.length() > 1) {
					return nidAndTypes.substring(0, nidAndTypes.length() - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	public final void requestNextAdapter() {
		// With no rations left the request counts as failed and the outer adapter shows its own
		// API ad.
		if (this.pendingRations == null || this.pendingRations.size() <= 0) {
			this.adRequestSucceeded = false;
			this.outerAdapter.showS2sApiAd();
			return;
		}
		if (this.outerAdapter.configInterface != null) {
			// The previous adapter is removed from the map and its teardown is posted to the
			// handler before the next one is built.
			WeakReference weak = this.adapterReferences.remove(this.currentAdapterKey);
			Handler handler = this.outerAdapter.configInterface.getHandler();
			if (handler != null) 
				handler.post(new AdapterCleanupTask(this, weak));
		}
		
		Ration curRation = (Ration) this.pendingRations.remove(0);
		AdsLogger.info("AdsMOGO SDK","S2sSDKAdapterCore bulidAndRequestAdapter");
		// set to sdks type
		int type = curRation.type;
		
		// Types above 2000 lose 2000 and types 1201 to 1999 lose 1200; 2005 and 1205 both become
		// 5, and 2000 or 1200 stay as they are.
		if (type > 2000) {
			curRation.type = type - 2000;
		} else if (type > 1200 && curRation.type < 2000) {
			curRation.type = type - 1200;
		}
		
		AndroidAdapter adapter = AdapterFactory.createAdapter(this.outerAdapter.configInterface, curRation, false);
		
		if (adapter != null) {
			AdsLogger.info("AdsMOGO SDK",String.format("s2s request interstitial sdkad info: \nkey: %s\ntype: %s",curRation.key,curRation.type));
			// Keyed by the SDK type; if two rations map to the same SDK type, the later one
			// overwrites the earlier.
			this.adConfig.getNidAndType().put(curRation.type + "", type + "");
			this.currentAdapterKey = adapter.toString();
			WeakReference weak = new WeakReference(adapter);
			this.adapterReferences.put(this.currentAdapterKey, weak);
			// Registers this core for every callback, so its requestAdFail, requestAdSuccess and
			// onShowSucceed drive the waterfall.
			adapter.setAndroidCoreListener(this);
			adapter.setAndroidInterstitialShowListener(this);
			adapter.setAndroidCorePlayEndListener(this);
			adapter.setAndroidInterstitialCloseedListener(this);
			adapter.setAndroidVideoReward(this);
			adapter.setAndroidInterstitialCore(this);
			adapter.handle();
		} else {
			// A ration the factory cannot build fails at once, which recurses into
			// requestNextAdapter for the next ration.
			this.requestAdFail((ViewGroup) null);
		}
		
	}
	
	@Override
	public final void showInterstitial(boolean onlyShowAd) {
		try {
			WeakReference curReqWeak = this.adapterReferences.get(this.currentAdapterKey);
			if (curReqWeak != null) {
				AdsLogger.debug("AdsMOGO SDK", "showInterstitialAD curReqWeak not is null");
				AndroidAdapter curReqAdapter = (AndroidAdapter)curReqWeak.get();
				if (curReqAdapter != null) {
					// Adapters without load support report their request impression here at show
					// time; the others report it in reportRequestSuccess.
					if (!curReqAdapter.isSupportLoad()) {
						String nidAndType = buildNidAndTypeString();
						if (nidAndType != null) {
							reportImpressionUrls(true, nidAndType, this.defaultAdId);
						}
					}
					this.interstitial.handler.post(new AdapterShowTask(this, curReqAdapter));
				} else {
					AdsLogger.info("AdsMOGO SDK", "showInterstitialAD curReqAdapter is null");
					onInterstitialEnd();
					return;
				}
			} else {
				AdsLogger.info("AdsMOGO SDK", "showInterstitialAD curReqWeak is null");
				onInterstitialEnd();
				return;
			}
		} catch (Exception e) {
			AdsLogger.error("AdsMOGO SDK", "showInterstitialAD e:" + e.getMessage());
			onInterstitialEnd();
		}
	}
	
	public final void reportClickUrls(String adId, String nwDsps) {
		if (adId == null) {
			adId = "0";
		}
		if (this.outerAdapter.adResponse != null && 
				this.outerAdapter.adResponse.getSdk_clk_url() != null && 
				!this.clickTracked) {
			for (int i = 0; i < this.outerAdapter.adResponse.getSdk_clk_url().size(); i++) {
				// Each URL gets its placeholders replaced, with adId "0" when null, and is
				// requested on its own new thread.
				final String clickUrl = this.outerAdapter.adResponse.getSdk_clk_url().get(i).replace("[m_sdkver]", "333").replace("[m_adid]", adId).replace("[m_nwid]", nwDsps);
				new Thread(new ClickUrlRequestTask(this, clickUrl)).start();
				
			}
			this.clickTracked = true;
		}
	}
	
	public final void reportImpressionUrls(boolean clicked_imp, String nwIds, String adId) {
		if (adId == null) {
			adId = "0";
		}
		if (this.outerAdapter.adResponse != null && 
				this.outerAdapter.adResponse.getSdk_imp_url() != null 
				&& !this.impressionTracked) {
			for (int i = 0; i < this.outerAdapter.adResponse.getSdk_imp_url().size(); i++) {
				// [m_succeed] becomes "0" for a request report and "2" for a show report.
				final String clickUrl = this.outerAdapter.adResponse.getSdk_imp_url().get(i).replace("[m_sdkver]", "333").replace("[m_adid]", adId).replace("[m_nwid]", nwIds).replace("[m_succeed]", clicked_imp ? "0" : "2");
				new Thread(new ImpUrlRequestTask(this, clickUrl)).start();
			}
			// Only a show report sets the flag, so request reports can repeat until a show is
			// reported; after that no impression URL fires.
			if (!clicked_imp) {
				this.impressionTracked = true;
			}
		}
	}

	public final void reportRequestSuccess() {
		try {
			WeakReference curReqWeak = this.adapterReferences.get(this.currentAdapterKey);
			if (curReqWeak != null) {
				AdsLogger.debug("AdsMOGO SDK", "requestAdSuccess curReqWeak not is null");
				AndroidAdapter curReqAdapter = (AndroidAdapter)curReqWeak.get();
				if (curReqAdapter != null) {
					// Such adapters report at show time in showInterstitial instead.
					if (!curReqAdapter.isSupportLoad()) {
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String adNidAndType = buildNidAndTypeString();
		if (adNidAndType != null) {
			reportImpressionUrls(true, adNidAndType, this.defaultAdId);
		}
	}
	
	@Override
	public final void countClick(Ration curRation) {
		if (curRation != null) {
			// The click URLs carry the original type for this SDK type as the network id.
			reportClickUrls(this.defaultAdId, this.adConfig.getNidAndType().get(curRation.type + ""));
		}
		this.outerAdapter.sendInterstitialClickCount();
	}
	
	@Override
	public final void onInterstitialShowed() {

	}
	
	@Override
	public final void onInterstitialEnd() {
		interstitialEnded = true;
		// Undoes the type set by requestAdSuccess before the fallback ad.
		this.outerAdapter.getRation().type = originalType;
		this.outerAdapter.showS2sApiAd();
	}
	
	@Override
	public final void onInterstitialCloseed() {
		this.outerAdapter.sendInterstitialCloseed(false);
	}
	
	
	@Override
	public final void onInterstitialAutomaticClosingCloseed() {
		this.outerAdapter.sendInterstitialCloseed(true);
	}
	
	@Override
	public final void requestAdSuccess(ViewGroup viewGroup, int type) {
		AdsLogger.info("AdsMOGO SDK","s2s Interstitial sdk requestAdSuccess type:" + type);
		this.adRequestSucceeded = true;
		// The entry must have been recorded by requestNextAdapter for parseInt to succeed; SDK
		// type 5 recorded from 2005 sets the outer ration back to 2005.
		this.outerAdapter.getRation().type = Integer.parseInt(this.adConfig.getNidAndType().get(type + ""));
		this.outerAdapter.sendInterstitialRequestResult(true);
	}
	
	
	@Override
	public final void playEnd() {
	}
	

	@Override
	public final void requestAdFail(ViewGroup viewGroup) {
		this.adRequestSucceeded = false;
		this.requestNextAdapter();
	}

	@Override
	public final void requestAdSuccess(ViewGroup adView, int type,
			int reSetWidth, int reSetHeight) {
	}

	@Override
	public final void onShowSucceed(Ration viewTypeRation) {
		if (viewTypeRation != null) {
			// The show report uses the original type as network id and ends impression tracking.
			reportImpressionUrls(false, this.adConfig.getNidAndType().get(viewTypeRation.type + ""), this.defaultAdId);
		}
		this.outerAdapter.sendInterstitialShowSucceed();
	}

	@Override
	public final void onPlayProgress(String closeType, double playProgress) {
		
	}
}
