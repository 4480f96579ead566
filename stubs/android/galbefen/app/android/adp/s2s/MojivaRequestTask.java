// Stand-in for the Mojiva request: GETs the ad markup (zone = ration key), shows it on the host's thread and reports the result.
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.text.TextUtils;

import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.natives.util.GetUserInfo;

final class MojivaRequestTask implements Runnable {
	private final MojivaAdapter adapter;

	MojivaRequestTask(MojivaAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		Activity activity = adapter.activity;
		String url = String.format(adapter.adUrlFormat, adapter.getRation().key, GetUserInfo.getIpAddress(),
				adapter.userAgent, GetUserInfo.getDeviceID(activity), GetUserInfo.getIDByMAC(activity), "",
				GetUserInfo.getAndroidId(activity), "", "", "", 320, 50, "", "");
		String content = new AndroidNetWorkHelper().getContentByGetType(url);
		if (TextUtils.isEmpty(content)) {
			adapter.notifyAdResult(false, null);
			return;
		}
		adapter.configInterface.getHandler().post(() -> {
			adapter.loadAdContent(content);
			adapter.notifyAdResult(true, adapter.webView);
		});
	}
}
