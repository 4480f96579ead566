/*
 * Callbacks that an ad adapter uses to report request, show and click outcomes back to the
 * rotation controller; each carries the AdsCount used for statistics.
 */
package galbefen.app.android.natives.controller;

import galbefen.app.android.natives.statistics.AdsCount;

import java.util.List;

public abstract interface AndroidNativeCoreListener {

	public abstract void onClickAd(AdsCount adsCount);

	public abstract void onRequestFailure(AdsCount adsCount);

	public abstract void onRequestSuccess(List adsList, AdsCount adsCount);

	public abstract void onShowFailure(AdsCount adsCount);

	public abstract void onShowSuccess(AdsCount adsCount);
	
}
