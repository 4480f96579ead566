// Stand-in for the ad library's banner view: loads the banner config from the ad server, then tries its rations in order until one ad shows.
package galbefen.app.android.av;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.natives.util.AndroidRequestDomain;
import galbefen.app.android.natives.util.AppKeyProvider;
import galbefen.app.android.util.L;
import galbefen.app.android.util.Scheduler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidLayout extends RelativeLayout implements AndroidConfigInterface {
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final WeakReference<Activity> activityReference;
	private final AndroidConfigCenter configCenter = new AndroidConfigCenter();
	private final Scheduler scheduler = new Scheduler();
	public final AndroidCore core = new AndroidCore(this);
	private int nextRation;
	private boolean shown;

	// GETs <base>/config/333/<appId>/<package>/2/0 (the JSON of ConfigParser.parse; its top-level keys may also set AndroidConfigCenter fields).
	public AndroidLayout(Activity activity, String appId) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		configCenter.appid = appId;
		configCenter.adType = 2;
		configCenter.countryCode = AppKeyProvider.getCountryCode(activity);
		String url = AndroidRequestDomain.getHostPrefix()
				+ String.format(AndroidRequestDomain.CONFIG_PATH_FORMAT, 333, appId, activity.getPackageName(), 2) + "/0";
		scheduler.schedule(() -> {
			String config = new AndroidNetWorkHelper().getContentByGetType(url);
			handler.post(() -> start(config));
		}, 0, TimeUnit.SECONDS);
	}

	private void start(String config) {
		AndroidConfigCenter.ConfigData data = configCenter.adsMogoConfigDataList.getCurConfigData();
		try {
			JSONObject json = new JSONObject(config);
			ConfigParser.fill(configCenter, json);
			ConfigParser.fill(data.extra, json.optJSONObject("extra"));
			JSONArray rations = json.getJSONArray("rations");
			for (int i = 0; i < rations.length(); i++) {
				Ration ration = new Ration();
				ConfigParser.fill(ration, rations.getJSONObject(i));
				data.rations.add(ration);
			}
		} catch (Exception e) {
			L.e("ads", "banner config: " + e);
		}
		core.startRotate(false);
	}

	// The next ration to try, or null once an ad has shown or none is left.
	public Ration nextRation() {
		List<Ration> rations = configCenter.adsMogoConfigDataList.getCurConfigData().rations;
		return shown || nextRation >= rations.size() ? null : rations.get(nextRation++);
	}

	public void removeAd(ViewGroup adView) {
		if (adView != null) {
			removeView(adView);
		}
	}

	public void onAdShown(ViewGroup adView, int width, int height) {
		shown = true;
		if (adView != null && adView.getParent() == null) {
			LayoutParams params = new LayoutParams(width, height);
			params.addRule(CENTER_IN_PARENT);
			addView(adView, params);
		}
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	@Override
	public AndroidConfigCenter getAndroidConfigCenter() {
		return configCenter;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler;
	}

	@Override
	public void addMogoView(View view, LayoutParams params) {
		addView(view, params);
	}

	@Override
	public void setCloseButtonVisibility(int visibility) {
	}

	@Override
	public boolean getDownloadIsShowDialog() {
		return true;
	}
}
