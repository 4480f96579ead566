// Stand-in for the ad library's banner core: builds each ration's adapter, passes its result to the layout, counts shows and clicks.
package galbefen.app.android.controller;

import android.view.ViewGroup;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.adp.AndroidCoreListener;
import galbefen.app.android.av.AndroidLayout;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.controller.listener.AndroidListener;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.AndroidRequestDomain;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AndroidCore implements AndroidCoreListener {
	public AndroidLayout layout;
	public AdsCount adsCount;
	protected HashMap<String, WeakReference<AndroidAdapter>> adapterMap = new HashMap<String, WeakReference<AndroidAdapter>>();
	protected String currentKey;
	protected String pendingKey;
	public AndroidAdapter adapter;
	private Ration ration;

	public AndroidCore(AndroidLayout layout) {
		this.layout = layout;
	}

	protected void requestAd(Ration ration) {
		this.ration = ration;
		adsCount = new AdsCount(layout.getContext());
		adapter = AdapterFactory.createAdapter(layout, ration, true);
		if (adapter == null) {
			requestAdFail(null);
			return;
		}
		adapter.setAndroidCoreListener(this);
		adapter.setAndroidCore(this);
		adapter.handle();
	}

	public void countClick(Ration ration) {
		count("clk", layout.getAndroidConfigCenter().getAppid(), ration, adsCount.getClickList());
	}

	// GET <base>/count/<imp|clk>/<appid>/<nid>/<type>, then the ad's own tracking URLs.
	public static void count(String kind, String appId, Ration ration, List<String> trackingUrls) {
		List<String> urls = new ArrayList<String>();
		urls.add(AndroidRequestDomain.getSecondDomain() + "/count/" + kind + "/" + appId + "/" + ration.nid + "/" + ration.type);
		if (trackingUrls != null) {
			urls.addAll(trackingUrls);
		}
		AndroidNetWorkHelper.requestUrlsByGet(urls);
	}

	@Override
	public void requestAdFail(ViewGroup adView) {
		layout.handler.post(() -> {
			layout.removeAd(adView);
			startRotate(false);
		});
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int type) {
		requestAdSuccess(adView, type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int type, int width, int height) {
		Ration shown = ration;
		List<String> impressions = adsCount.getImpList();
		layout.handler.post(() -> {
			layout.onAdShown(adView, width, height);
			count("imp", layout.getAndroidConfigCenter().getAppid(), shown, impressions);
		});
	}

	public AndroidListener getListener() {
		return null;
	}

	public void setListener(AndroidListener listener) {
	}

	// Requests the layout's next ration, if any is left.
	public void startRotate(boolean stopBanner) {
		Ration ration = layout.nextRation();
		if (ration != null) {
			requestAd(ration);
		}
	}

	public void adwoPuseRotate() {
	}

	public void onAdDestroy() {
	}

	public void onAdDisplayed() {
	}

	public void onAdClosed() {
	}
}
