// Stand-in for the ad library's interstitial core: the callbacks its adapters and S2sInterstitialCore use.
package galbefen.app.android.itl;

import galbefen.app.android.adp.AndroidCoreListener;
import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.model.obj.Ration;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class AndroidInterstitialCore implements AndroidCoreListener {
	public final AndroidInterstitial interstitial;
	public AdsCount adConfig = new AdsCount(null);
	public HashMap<String, WeakReference> adapterReferences = new HashMap<String, WeakReference>();
	public String currentAdapterKey;
	public boolean pending;

	public AndroidInterstitialCore(AndroidInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	public abstract void showInterstitial(boolean onlyShowAd);

	public abstract void countClick(Ration ration);

	public abstract void onShowSucceed(Ration ration);

	public abstract void onInterstitialShowed();

	public abstract void onInterstitialEnd();

	public abstract void onInterstitialCloseed();

	public abstract void onInterstitialAutomaticClosingCloseed();

	public abstract void onPlayProgress(String closeType, double progress);

	public abstract void playEnd();

	public abstract void ErrorPlayEnd();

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
