/*
 * Loads a Google Mobile Ads interstitial for the mediation core and shows it on demand. handle()
 * starts the full-screen timer, creates the InterstitialAd with the ration key, loads it and
 * installs a listener that reports ready, failure, show, click and close events through the base
 * class helpers. showInterstitialAd displays the ad only once it has finished loading and
 * otherwise reports a failed request. A timeout also reports failure.
 */
package galbefen.app.android.adp.sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.itl.AndroidInterstitialCore;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.L;

import java.lang.ref.WeakReference;

public class GoogleServiceInterstitialAdMobAdapter extends AndroidAdapter {
    /**
     * Created in handle only for ad type 128; while null, showInterstitialAd treats the ad as not
     * ready.
     */
    private InterstitialAd interstitial;
    /**
     * Assigned in handle and dereferenced by showInterstitialAd, so handle must run before a show
     * is requested.
     */
    private AndroidConfigInterface adsMogoConfigInterface;
    private AndroidConfigCenter configCenter;

    public GoogleServiceInterstitialAdMobAdapter(AndroidConfigInterface adsMogoConfigInterface, Ration ration) {
        super(adsMogoConfigInterface, ration);
    }

    /**
     * The listener reports close and ready events through these; close passes false to the base
     * helper and ready reports a successful request.
     */
    final void sendCloseed() {
        sendInterstitialCloseed(false);
    }

    final void sendReadyed() {
        sendInterstitialRequestResult(true);
    }

    @Override
    public Ration click() {
        return getRation();
    }

    @Override
    public void finish() {
    }

    @Override
    public void handle() {
    	L.d("AdsMOGO SDK", "Google Service AdMob handle");
    	adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
    	if (adsMogoConfigInterface != null) {
    		WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
			if (null!=activityReference) {
				Activity activity = activityReference.get();
				if (activity != null) {
					configCenter = adsMogoConfigInterface.getAndroidConfigCenter();
					if (configCenter != null) {
						try {
							// Only ad type 128 is handled as an interstitial; other types report a
							// failed request at once.
							if (configCenter.getAdType() == 128) {
								// 开始定时器:
								startFullTimer();
								interstitial = new InterstitialAd(activity);
								interstitial.setAdUnitId(getRation().key);
								AdRequest adRequest = new AdRequest.Builder().build();
								interstitial.loadAd(adRequest);

								interstitial.setAdListener(new AdListener() {
									@Override
									public void onAdClosed() {
										super.onAdClosed();
										L.d("AdsMOGO SDK", "Google Service AdMob interstitial onAdClosed");
										sendCloseed();
									}

									@Override
									public void onAdFailedToLoad(int errorCode) {
										super.onAdFailedToLoad(errorCode);
										L.e("AdsMOGO SDK", "Google Service AdMob interstitial onAdFailedToLoad errorCode :" + errorCode);
										sendInterstitialRequestResult(false);
									}

									@Override
									public void onAdLeftApplication() {
										super.onAdLeftApplication();
										// Leaving the app is counted as a click on the
										// interstitial core, if the core is still reachable.
										AndroidInterstitialCore core = adsMogoInterstitialCoreReference.get();
										if (core != null) {
											core.countClick(getRation());
										}
										L.d("AdsMOGO SDK", "Google Service AdMob interstitial onAdLeftApplication");
									}

									@Override
									public void onAdLoaded() {
										super.onAdLoaded();
										L.d("AdsMOGO SDK", "Google Service AdMob interstitial onAdLoaded");
										sendReadyed();
									}

									@Override
									public void onAdOpened() {
										super.onAdOpened();
										// Opening is what reports the show as succeeded, before
										// the events are logged.
										sendInterstitialShowSucceed();
										L.d_developer("AdsMOGO SDK", "Google Service AdMob interstitial success");
										L.d("AdsMOGO SDK", "Google Service AdMob interstitial onAdOpened");
									}
								});
							} else {
								L.e("AdsMOGO SDK", "nonsupport type");
								sendInterstitialRequestResult(false);
							}

						} catch (Exception e) {
							L.e("AdsMOGO SDK", "Google Service AdMob fail e:" + e.getMessage());
							sendInterstitialRequestResult(false);
						}
					}
				}
			}
    	}
    }

    @Override
    public void requestTimeOut() {
        super.requestTimeOut();
        L.e("AdsMOGO SDK", "Google Service AdMob timeOut");
        // Reports a failed request after the base timeout handling, with no check in this class
        // for an earlier ready event.
        sendInterstitialRequestResult(false);
    }

    @Override
    public void showInterstitialAd() {
    	// A finishing or collected activity makes the call do nothing, with no result reported.
    	WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
    	if (null!=activityReference) {
            // 获取 Activity
            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) { 
                // The base show runs before the load check, so it happens even when the ad then
                // turns out not loaded and failure is reported.
                super.showInterstitialAd();
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    sendInterstitialRequestResult(false);
                }
            }
        }
    }
}
