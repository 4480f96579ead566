/*
 * Loads a Google Mobile Ads banner for the mediation core and reports the outcome once. handle()
 * reads the config interface and activity through weak references, starts the request timer,
 * builds an AdView with the ration key and configured size, adds it centred to the host layout and
 * loads it. The AdListener callbacks or requestTimeOut then call sendResult, which stops the timer
 * and clears the core listener after reporting, so any later load, failure or timeout event is
 * dropped.
 */
package galbefen.app.android.adp.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.L;

import java.lang.ref.WeakReference;

/**
 * 谷歌广告
 */
public class GoogleServiceAdMobAdapter extends AndroidAdapter {

    private Activity activity;
    AdView adView;
    private AndroidConfigInterface adsMogoConfigInterface;
    /**
     * Assigned in handle; sendResult reads it only on success, which can come only from the
     * listener installed after the assignment.
     */
    private AndroidConfigCenter configCenter;

    public GoogleServiceAdMobAdapter(AndroidConfigInterface adsMogoConfigInterface, Ration ration) {
        super(adsMogoConfigInterface, ration);
    }

    /**
     * 发送加载结果:
     * 1.如果失败,回调注册核心接口的 requestAdFail方法
     * 2.成功,回调 请求广告成功
     * 设置 adsMogoCoreListener = null
     */
    final void sendResult(boolean success, ViewGroup v) {
        // The timer stops even when nothing is reported, e.g. when the activity is finishing or a
        // result was already sent.
        shoutdownTimer();
        if (activity != null && !activity.isFinishing() && adsMogoCoreListener != null) {
            if (!success) {
				adsMogoCoreListener.requestAdFail(v);
			} else {
				// Success is forwarded only for ad type 2 or 128; any other type reports nothing
				// but still clears the listener below.
				if (configCenter.getAdType() == 2) {
					adsMogoCoreListener.requestAdSuccess(v, getRation().type);
				} else if (configCenter.getAdType() == 128) {
					adsMogoCoreListener.requestAdSuccess(v, getRation().type);
				}
			}
            // Clearing the listener makes reporting one-shot: a timeout after onAdLoaded, or a
            // load after a timeout, finds it null and is ignored.
            adsMogoCoreListener = null;
        }
    }
    
    @Override
    public void clearCache() {
        // The banner is destroyed and dropped before the base cleanup, so a later timeout passes
        // null instead of a destroyed view.
        if (adView != null) {
			adView.destroy();
			adView = null;
		}
        
        super.clearCache();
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
    	// If the reference is cleared or the activity or config center is missing, handle returns
    	// without starting the timer or reporting any result.
    	adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
    	if (adsMogoConfigInterface != null) {
    		WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
			if (null!=activityReference) {
				// 从Reference中获取
				activity = activityReference.get();
				if (activity != null) {
					configCenter = adsMogoConfigInterface.getAndroidConfigCenter();
					if (configCenter != null) {
						try {
							// Only ad type 2 is served as a banner; every other type fails at once
							// with no view.
							if (configCenter.getAdType() == 2) {
								// 开启定时器
								startTimer();
								// 创建googleServiceAdView
								adView = new AdView(activity);
								adView.setAdUnitId(getRation().key);
								// 设置大小
								if (configCenter.getAdSize() == 0) {
									adView.setAdSize(AdSize.BANNER);
								} else if (configCenter.getAdSize() == 1) {
									adView.setAdSize(AdSize.FULL_BANNER);
								} else if (configCenter.getAdSize() == 2) {
									adView.setAdSize(AdSize.LEADERBOARD);
								} else if (configCenter.getAdSize() == 3) {
									adView.setAdSize(AdSize.SMART_BANNER);
								}
								// 监听广告加载的过程
								adView.setAdListener(new AdListener() {

									@Override
									public void onAdClosed() {
										super.onAdClosed();
										L.d("AdsMOGO SDK", "Google Service AdMob banner onAdClosed");
									}

									@Override
									public void onAdFailedToLoad(int errorCode) {
										super.onAdFailedToLoad(errorCode);
										L.e("AdsMOGO SDK", "Google Service AdMob banner onAdFailedToLoad errorCode :" + errorCode);
										// The failure report passes the banner itself, so the core
										// receives the view that failed.
										sendResult(false, adView);
									}

									@Override
									public void onAdLeftApplication() {
										super.onAdLeftApplication();
										L.d("AdsMOGO SDK", "Google Service AdMob banner onAdLeftApplication");
									}

									@Override
									public void onAdLoaded() {
										super.onAdLoaded();
										L.d("AdsMOGO SDK", "Google Service AdMob banner onAdLoaded");
										sendResult(true, adView);
									}

									@Override
									public void onAdOpened() {
										super.onAdOpened();
										L.d("AdsMOGO SDK", "Google Service AdMob banner onAdOpened");
									}
								});

								// 设置广告显示的位置对齐方式
								RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								// 父布局居中对齐
								layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
								// 添加广告视图
								adsMogoConfigInterface.addMogoView(adView, layoutParam);
								// 开始加载广告
								AdRequest adRequest = new AdRequest.Builder().build();
								adView.loadAd(adRequest);
							} else {
								L.e("AdsMOGO SDK", "nonsupport type");
								sendResult(false, null);
							}
						} catch (Exception e) {
							// Any exception while building or loading reports failure with no
							// view.
							L.e("AdsMOGO SDK", "Google Service AdMob fail e:" + e.getMessage());
							sendResult(false, null);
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
        // Reports failure with whatever banner exists; if onAdLoaded already reported, the cleared
        // listener makes this a no-op.
        sendResult(false, adView);
    }

}
