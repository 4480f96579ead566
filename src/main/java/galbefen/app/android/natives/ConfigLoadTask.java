/*
 * Scheduled by the AndroidNative constructor to start config loading. ConfigLoader receives the
 * context, appId and callback, and startJudge begins the work; the result reaches the callback
 * through onConfigLoaded.
 */
package galbefen.app.android.natives;

import android.content.Context;

import galbefen.app.android.natives.config.ConfigListener;
import galbefen.app.android.natives.config.ConfigLoader;

final class ConfigLoadTask implements Runnable {

	private Context context;
	private String appId;
	private ConfigListener callback;

	public ConfigLoadTask(AndroidNative nativeAd, Context context,
			String appId, ConfigListener callback) {
		this.context = context;
		this.appId = appId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		new ConfigLoader(context, appId, callback).startJudge();
	}
}
