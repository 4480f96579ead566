// Stand-in for the ad library's interstitial core: keeps its adapter's request result and reports the ad's shows and clicks (as the banner core does).
package galbefen.app.android.itl;

import android.view.ViewGroup;

import galbefen.app.android.adp.AndroidCoreListener;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.model.obj.Ration;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AndroidInterstitialCore implements AndroidCoreListener {
	public final AndroidInterstitial interstitial;
	public AdsCount adConfig = new AdsCount(null);
	public HashMap<String, WeakReference> adapterReferences = new HashMap<String, WeakReference>();
	public String currentAdapterKey;
	public boolean pending;
	/** The adapter's request result on the main thread: null until it answers. */
	public Boolean loaded;
	public boolean closed;

	public AndroidInterstitialCore(AndroidInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	private void result(boolean success) {
		interstitial.handler.post(() -> loaded = success);
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int type) {
		result(true);
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int type, int width, int height) {
		result(true);
	}

	@Override
	public void requestAdFail(ViewGroup adView) {
		result(false);
	}

	public void showInterstitial(boolean onlyShowAd) {
	}

	public void countClick(Ration ration) {
		AndroidCore.count("clk", interstitial.getAndroidConfigCenter().getAppid(), ration, adConfig.getClickList());
	}

	public void onShowSucceed(Ration ration) {
		AndroidCore.count("imp", interstitial.getAndroidConfigCenter().getAppid(), ration, adConfig.getImpList());
	}

	public void onInterstitialShowed() {
	}

	public void onInterstitialEnd() {
	}

	public void onInterstitialCloseed() {
		closed = true;
	}

	public void onInterstitialAutomaticClosingCloseed() {
		closed = true;
	}

	public void onPlayProgress(String closeType, double progress) {
	}

	public void playEnd() {
	}

	public void ErrorPlayEnd() {
	}

	public boolean handleCloseButton() {
		return false;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	// Sends the video event URLs the adapter has filled in.
	public void reportS2sVideo(Ration ration) {
		AndroidNetWorkHelper.requestUrlsByGet(adConfig.getImpList());
	}
}
