/*
 * Acts as the ad core for an SDK ad that was chosen by a server-to-server response. requestAd maps
 * the response's ration type to an SDK type, creates the adapter, finishes the one before it and
 * stores it under pendingKey in adapterMap. A success callback then promotes pendingKey to
 * currentKey, restores the original type and passes the view to s2sAdapter.showAd. A failure
 * removes the pending entry and, through the layout handler, finishes the adapter and moves to the
 * next network. Click and impression tracking URLs come from s2sAdapter.vastResult, and several
 * listener hooks here do nothing.
 */
package galbefen.app.android.adp.s2s;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.av.AndroidLayout;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.controller.listener.AndroidListener;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.L;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class S2sAdapterCore extends AndroidCore {

	/**
	 * Set after the first batch of click URLs is sent, so any later click on this core sends
	 * nothing more.
	 */
	private boolean clickSent;

	private AndroidS2sAdapter s2sAdapter;
	
	public S2sAdapterCore(AndroidS2sAdapter s2sAdapter, AndroidLayout layout) {
		super(layout);
		this.s2sAdapter = s2sAdapter;
	}

	public final AdsCount getAdsCount() {
		return adsCount;
	}

	@Override
	protected final void requestAd(Ration ration) {
		L.i("AdsMOGO SDK", "s2s bulidAndRequestAdapter");
		// adsCount is created lazily from the layout's activity the first time an ad is requested,
		// and reused after that.
		if (this.adsCount == null) {
			this.adsCount = new AdsCount((Context) this.layout.activityReference.get());
		}

		int originalType = ration.type;
		// The server type is reduced to an SDK type. For example, 2005 becomes 5 and 1250 becomes
		// 50, while 2000 and 1200 stay unchanged because both tests are strict.
		if (originalType > 2000) {
			ration.type = (originalType - 2000);
		} else if ((originalType > 1200) && (ration.type < 2000)) {
			ration.type = (originalType - 1200);
		}

		AndroidAdapter adapter = AdapterFactory.createAdapter(this.layout, ration, true);
		if (adapter != null) {
			L.i("AdsMOGO SDK", String.format("s2s request sdkad info: \nkey: %s\ntype: %s", ration.key, ration.type));
			// Records the reduced type against the original, for example "5" to "2005", so the
			// success callbacks can restore it. If two originals reduce to the same type, such as
			// 2005 and 1205, the later one overwrites the earlier.
			this.adsCount.getNidAndType().put(ration.type + "", originalType + "");

			// The loop keeps only the last key the iterator yields, and only that adapter is
			// finished before the new one starts.
			if ((this.adapterMap != null) && (this.adapterMap.size() > 0)) {
				Iterator<String> itor = this.adapterMap.keySet().iterator();

				String key = null;
				while (itor.hasNext()) {
					key = itor.next();
				}

				if (!TextUtils.isEmpty(key)) {
					AndroidAdapter tmpAdapter = (AndroidAdapter) ((WeakReference<?>) this.adapterMap.get(key)).get();
					if (tmpAdapter != null) {
						tmpAdapter.finish();
					}
				}
			}

			// This key is what requestAdFail removes and what the success callbacks promote to
			// currentKey.
			this.pendingKey = adapter.toString();

			WeakReference<AndroidAdapter> rStartAdapter = new WeakReference<AndroidAdapter>(adapter);
			if (this.adapterMap != null) {
				this.adapterMap.put(this.pendingKey, rStartAdapter);
			}

			// The listener and the core are set before handle(), so callbacks that fire while
			// handle() runs already reach this core.
			adapter.setAndroidCoreListener(this);

			adapter.setAndroidCore(this);
			adapter.handle();
		} else
			requestAdFail(null);
	}

	@Override
	public final void countClick(Ration ration) {
		L.i("AdsMOGO SDK", "s2s SDK countClick");
		if (ration != null) {
			sendClickUrls("0", ration.type + "");
		}
	}

	public final void sendClickUrls(String imgAdId, String imgNwId) {
		if (imgAdId == null) {
			imgAdId = "0";
		}
		// If there is no VAST result or no click list, it returns without setting clickSent, so a
		// later call can still send once the data arrives.
		if ((this.s2sAdapter.vastResult == null) || (this.s2sAdapter.vastResult.getSdk_clk_url() == null) || (clickSent)) {
			return;
		}

		for (int i = 0; i < this.s2sAdapter.vastResult.getSdk_clk_url().size(); i++) {
			// Placeholders are filled in. For example, "a?v=[m_sdkver]&n=[m_nwid]" with imgNwId
			// "5" becomes "a?v=333&n=5". Each URL gets its own thread.
			String sdk_clk_url = this.s2sAdapter.vastResult.getSdk_clk_url().get(i).replace("[m_sdkver]", "333").replace("[m_adid]", imgAdId).replace("[m_nwid]", imgNwId);

			new Thread(new ClickUrlRequestTask(this, sdk_clk_url)).start();
		}

		clickSent = true;
	}

	public final void sendImpUrls(String imgAdId, String imgNwId, boolean shownFlag) {
		if (imgAdId == null) {
			imgAdId = "0";
		}
		// There is no once-only flag here, so each call sends every impression URL again.
		if ((this.s2sAdapter.vastResult == null) || (this.s2sAdapter.vastResult.getSdk_imp_url() == null)) {
			return;
		}

		for (int i = 0; i < this.s2sAdapter.vastResult.getSdk_imp_url().size(); i++) {
			// [m_succeed] becomes "1" when shownFlag is true and "0" otherwise.
			String sdk_imp_url = this.s2sAdapter.vastResult.getSdk_imp_url().get(i).replace("[m_sdkver]", "333").replace("[m_adid]", imgAdId).replace("[m_nwid]", imgNwId).replace("[m_succeed]", shownFlag ? "1" : "0");

			new Thread(new ImpUrlRequestTask(this, sdk_imp_url)).start();
		}
	}

	@Override
	public final void startRotate(boolean stopBanner) {
	}

	@Override
	public final void adwoPuseRotate() {
	}

	@Override
	public final void onAdDestroy() {
	}

	public final AndroidAdapter getCurrentAdapter() {
		// Gives null when no ad has succeeded yet, because currentKey is set only in
		// requestAdSuccess.
		if ((!TextUtils.isEmpty(this.currentKey)) && (this.adapterMap != null)) {
			return (AndroidAdapter) ((WeakReference<?>) this.adapterMap.get(this.currentKey)).get();
		}
		return null;
	}

	public final AndroidAdapter removeCurrentAdapter() {
		if ((!TextUtils.isEmpty(this.currentKey)) && (this.adapterMap != null)) {
			return (AndroidAdapter) ((WeakReference<?>) this.adapterMap.remove(this.currentKey)).get();
		}
		return null;
	}

	@Override
	public final AndroidListener getListener() {
		return null;
	}

	@Override
	public final void setListener(AndroidListener listener) {
	}

	@Override
	public final void onAdDisplayed() {
	}

	@Override
	public final void onAdClosed() {
	}

	@Override
	public final void requestAdFail(ViewGroup adGroup) {
		L.i("AdsMOGO SDK", "S2sAdapterCore (requestAdFail)");

		if ((adGroup != null) && (this.layout != null)) {
			this.layout.handler.post(new RemoveViewTask(this, adGroup));
		}

		// The pending entry is removed from the map before the posted tasks run. They run in
		// posting order: remove the view, finish the adapter, then request the next network.
		WeakReference<AndroidAdapter> rTimeOutAdapter = this.adapterMap.remove(this.pendingKey);

		if (this.layout != null) {
			this.layout.handler.post(new AdapterFinishTask(this, rTimeOutAdapter));
			this.layout.handler.post(new ResetAdapterTask(this.s2sAdapter));
		}
	}

	@Override
	public final void requestAdSuccess(ViewGroup adGroup, int type) {
		this.s2sAdapter.setSdkRequesting(false);
		// The pending adapter becomes the current one that getCurrentAdapter and
		// removeCurrentAdapter use.
		this.currentKey = this.pendingKey;
		// Restores the server type from the map filled in requestAd. For example, SDK type 5 gives
		// back 2005 on the shared ration.
		this.s2sAdapter.getRation().type = Integer.parseInt(this.adsCount.getNidAndType().get(type + ""));

		this.s2sAdapter.showAd(true, adGroup, true);
	}

	@Override
	public final void requestAdSuccess(ViewGroup adGroup, int type, int pindex, int subIndex) {
		this.s2sAdapter.setSdkRequesting(false);
		this.currentKey = this.pendingKey;
		this.s2sAdapter.getRation().type = Integer.parseInt(this.adsCount.getNidAndType().get(type + ""));

		this.s2sAdapter.showAd(true, adGroup, pindex, subIndex);
	}
}
