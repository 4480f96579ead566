// Stand-in for the two-step click's position report: GET <base>/pclk/<appid>/<type>/<cid>/<country>?cp=<x>,<y>&imei&anid&mac&uuid.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.util.GetUserInfo;

final class ClickReportThread extends Thread {
	private final PublicCustomAdapter adapter;
	private final int x;
	private final int y;

	ClickReportThread(PublicCustomAdapter adapter, int x, int y) {
		this.adapter = adapter;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		String url = String.format(PublicCustomAdapter.buildImpressionUrl(adapter), adapter.configCenter.getAppid(),
				adapter.getRation().type, adapter.customAd.cid, adapter.configCenter.getCountryCode(), x + "," + y,
				GetUserInfo.getImei(adapter.activity), GetUserInfo.getAndroidId(adapter.activity),
				GetUserInfo.getIDByMAC(adapter.activity).replace(":", ""), GetUserInfo.getDeviceID(adapter.activity));
		new AndroidNetWorkHelper().requestUrlByGet(url);
	}
}
