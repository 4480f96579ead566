/*
 * Hosts one interstitial or video ration without placing any view. The constructor fills the
 * config with the app id, ad type and country. load() adds a single ration to that config and has
 * the factory build its adapter, with core wired as every listener. show() then plays or displays
 * the ad. The adapter reaches back to the activity, config, handler and scheduler through the
 * overrides.
 */
package galbefen.app.android.itl;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.Scheduler;

import java.lang.ref.WeakReference;

/**
 * The host's part for an interstitial (ad type 128) or video (8) ad, which nothing in the app opens: a config and
 * a ration, the ration's adapter asked for an ad (core.loaded tells the answer), then shown.
 */
public class InterstitialExample extends AndroidInterstitial {
	public final AndroidConfigCenter config = new AndroidConfigCenter();
	public final AndroidInterstitialCore core = new AndroidInterstitialCore(this);
	public AndroidAdapter adapter;
	/**
	 * Held weakly so this host does not keep the activity alive; adapters get it through
	 * getActivityReference.
	 */
	private final WeakReference<Activity> activity;
	private final Scheduler scheduler = new Scheduler();

	public InterstitialExample(Activity activity, String appId, int adType) {
		this.activity = new WeakReference<Activity>(activity);
		config.appid = appId;
		config.adType = adType;
		config.countryCode = "cn";
	}

	public void load(String nid, int type, String key) {
		Ration ration = new Ration();
		ration.nid = nid;
		ration.type = type;
		ration.key = key;
		// Each call appends, so loading twice leaves both rations in the current config data.
		config.adsMogoConfigDataList.getCurConfigData().rations.add(ration);
		adapter = AdapterFactory.createAdapter(this, ration, false);
		// Wired before handle() starts the request, so the result, show and close callbacks all
		// reach core.
		adapter.setAndroidCoreListener(core);
		adapter.setAndroidInterstitialCore(core);
		adapter.setAndroidInterstitialShowListener(core);
		adapter.setAndroidInterstitialCloseedListener(core);
		adapter.handle();
	}

	/**
	 * Needs a prior load(), since adapter is null until then; type 8 plays the video, any other
	 * type shows the interstitial.
	 */
	public void show() {
		if (config.adType == 8) {
			adapter.startVideo();
		} else {
			adapter.showInterstitialAd();
		}
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activity;
	}

	@Override
	public AndroidConfigCenter getAndroidConfigCenter() {
		return config;
	}

	@Override
	public android.os.Handler getHandler() {
		return handler;
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler;
	}

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
	}

	@Override
	public void setCloseButtonVisibility(int visibility) {
	}

	@Override
	public boolean getDownloadIsShowDialog() {
		return true;
	}
}
