// Stand-in for the ad library's adapter base: the ration, the host, the cores, the request timer and the result plumbing.
package galbefen.app.android.adp;

import android.os.Handler;
import android.os.Looper;

import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.count.AdsCount;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.itl.AndroidInterstitialCore;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.splash.AndroidSplashCore;

import java.lang.ref.WeakReference;

public abstract class AndroidAdapter {
	protected static int TIMEOUT_TIME = 15000;
	private static final int STALE_TIME = 30 * 60 * 1000;

	private final Ration ration;
	private final Handler timers = new Handler(Looper.getMainLooper());
	private final Runnable timeout = this::requestTimeOut;
	private final Runnable stale = () -> setRequestSucceed(false);
	private AndroidInterstitialCore showListener;
	public boolean requestSucceed;

	public WeakReference<AndroidConfigInterface> adsMogoConfigInterfaceReference;
	public WeakReference<AndroidCore> adsMogoCoreReference = new WeakReference<AndroidCore>(null);
	public WeakReference<AndroidInterstitialCore> adsMogoInterstitialCoreReference = new WeakReference<AndroidInterstitialCore>(null);
	public WeakReference<AndroidSplashCore> adsmogosplashCoreReference = new WeakReference<AndroidSplashCore>(null);
	public AndroidCoreListener adsMogoCoreListener;
	public AndroidInterstitialCore adsMogoCorePlayEndListener;
	public AndroidInterstitialCore adsMogoInterstitialCloseedListener;
	public AdsCount RIBAdcount;
	public AdsCount RIBInterstitialCount;

	public AndroidAdapter(AndroidConfigInterface host, Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<AndroidConfigInterface>(host);
		this.ration = ration;
	}

	public abstract void handle();

	public Ration getRation() {
		return ration;
	}

	public void finish() {
	}

	public Ration click() {
		return null;
	}

	public void requestTimeOut() {
	}

	public void clearCache() {
	}

	public boolean isSupportLoad() {
		return true;
	}

	public void startTimer() {
		startTimer(TIMEOUT_TIME);
	}

	public void startTimer(int millis) {
		shoutdownTimer();
		timers.postDelayed(timeout, millis);
	}

	public void startFullTimer() {
		startTimer();
	}

	public void shoutdownTimer() {
		timers.removeCallbacks(timeout);
	}

	// A loaded interstitial that is not shown in time counts as not loaded.
	public void startStaleDatedTimer() {
		shoutdownStaleDatedTimer();
		timers.postDelayed(stale, STALE_TIME);
	}

	public void shoutdownStaleDatedTimer() {
		timers.removeCallbacks(stale);
	}

	public void setRequestSucceed(boolean succeed) {
		requestSucceed = succeed;
	}

	public void setAndroidCoreListener(AndroidCoreListener listener) {
		adsMogoCoreListener = listener;
	}

	public void setAndroidCore(AndroidCore core) {
		adsMogoCoreReference = new WeakReference<AndroidCore>(core);
		RIBAdcount = core.adsCount;
	}

	public void setAndroidInterstitialCore(AndroidInterstitialCore core) {
		adsMogoInterstitialCoreReference = new WeakReference<AndroidInterstitialCore>(core);
		RIBInterstitialCount = core.adConfig;
	}

	public void setAndroidInterstitialShowListener(AndroidInterstitialCore core) {
		showListener = core;
	}

	public void setAndroidInterstitialCloseedListener(AndroidInterstitialCore core) {
		adsMogoInterstitialCloseedListener = core;
	}

	public void setAndroidCorePlayEndListener(AndroidInterstitialCore core) {
		adsMogoCorePlayEndListener = core;
	}

	public void setAndroidVideoReward(AndroidInterstitialCore core) {
	}

	public void sendVideoReward(double reward) {
	}

	protected void sendInterstitialRequestResult(boolean success) {
		shoutdownTimer();
		setRequestSucceed(success);
		if (adsMogoCoreListener != null) {
			if (success) {
				adsMogoCoreListener.requestAdSuccess(null, ration.type);
			} else {
				adsMogoCoreListener.requestAdFail(null);
			}
			adsMogoCoreListener = null;
		}
	}

	public void sendInterstitialShowSucceed() {
		if (showListener != null) {
			showListener.onShowSucceed(ration);
		}
	}

	public void sendInterstitialClickCount() {
		AndroidInterstitialCore core = adsMogoInterstitialCoreReference.get();
		if (core != null) {
			core.countClick(ration);
		}
	}

	public void sendInterstitialCloseed(boolean automatic) {
		if (adsMogoInterstitialCloseedListener == null) {
			return;
		}
		if (automatic) {
			adsMogoInterstitialCloseedListener.onInterstitialAutomaticClosingCloseed();
		} else {
			adsMogoInterstitialCloseedListener.onInterstitialCloseed();
		}
	}

	public void coreSendInterstitialEnd() {
		AndroidInterstitialCore core = adsMogoInterstitialCoreReference.get();
		if (core != null) {
			core.onInterstitialEnd();
		}
	}

	public void showInterstitialAd() {
		shoutdownStaleDatedTimer();
	}

	public void startVideo() {
		shoutdownStaleDatedTimer();
	}

	public void closeInterstitialAD() {
	}

	public void countClick() {
	}

	public void checkAppRepeated() {
	}

	public boolean onClickCloseButton() {
		return false;
	}

	public void onPageComplete() {
	}

	public void openMogoBrowser() {
	}

	public void mogoBrowserClose() {
	}

	public void mogoBrowserFinish() {
	}

	public void mogoBrowserJump() {
	}

	public void sendAdapterCancel() {
	}

	public void sendAdapterIswait(boolean wait) {
	}

	public boolean onInterstitialVideoSendClick() {
		return false;
	}

	public void onInterstitialVideoEndSendResult() {
	}

	public void onInterstitialVideoSendCloseed() {
	}

	public void onInterstitialVideoSendResult(boolean result) {
	}
}
