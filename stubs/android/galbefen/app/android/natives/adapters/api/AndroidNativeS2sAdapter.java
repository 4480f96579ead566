// Stand-in for the ad library's native S2S adapter base: GETs getRequestUrl(n), a JSON array of ads keyed as in AndroidNativeKey.
package galbefen.app.android.natives.adapters.api;

import android.app.Activity;

import galbefen.app.android.natives.AndroidNativeKey;
import galbefen.app.android.natives.adapters.AndroidNativeAdapter;
import galbefen.app.android.natives.config.HttpHelper;
import galbefen.app.android.natives.model.Ration;
import galbefen.app.android.natives.util.L;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AndroidNativeS2sAdapter extends AndroidNativeAdapter {
	protected String userAgent;

	public AndroidNativeS2sAdapter(Ration ration, Activity activity) {
		super(ration, activity);
		this.activity = activity;
		userAgent = encodeParam(System.getProperty("http.agent", ""));
	}

	protected abstract String getRequestUrl(int adCount);

	protected String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void handle(final int adCount) {
		startTimer();
		new Thread(() -> {
			List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			try {
				JSONArray list = new JSONArray(new HttpHelper().requestContent(getRequestUrl(adCount)));
				for (int i = 0; i < list.length(); i++) {
					JSONObject json = list.getJSONObject(i);
					HashMap<String, Object> item = new HashMap<String, Object>();
					for (Iterator<String> keys = json.keys(); keys.hasNext();) {
						String key = keys.next();
						item.put(key, json.get(key));
					}
					item.put(AndroidNativeKey.RATION_NAME, getRation().name);
					items.add(item);
				}
			} catch (Exception e) {
				L.e("ads", "native ads: " + e);
			}
			activity.runOnUiThread(() -> {
				infos = items;
				sendResult(!items.isEmpty(), ads);
			});
		}).start();
	}

	@Override
	public void requestTimeOut() {
		activity.runOnUiThread(() -> sendResult(false, ads));
	}

	@Override
	public void finish() {
		shoutdownTimer();
	}
}
