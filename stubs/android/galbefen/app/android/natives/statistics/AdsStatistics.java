// Stand-in for the ad library's native statistics: records events and posts them as text lines to <base>/statistics.
package galbefen.app.android.natives.statistics;

import android.app.Activity;

import galbefen.app.android.natives.config.HttpHelper;
import galbefen.app.android.natives.util.AndroidRequestDomain;

public class AdsStatistics {
	private final StringBuilder records = new StringBuilder();

	public AdsStatistics(Activity activity) {
	}

	private synchronized void record(String event, AdsCount count) {
		if (count != null) {
			records.append(event).append(',').append(count).append('\n');
		}
	}

	public void recordRequestSuccess(AdsCount count) {
		record("request", count);
	}

	public void recordRequestFailure(AdsCount count) {
		record("fail", count);
	}

	public void recordShow(AdsCount count) {
		record("show", count);
	}

	public void recordClick(AdsCount count) {
		record("click", count);
	}

	public synchronized void sendStatistics() {
		if (records.length() == 0) {
			return;
		}
		final byte[] body = records.toString().getBytes();
		records.setLength(0);
		new Thread(() -> new HttpHelper().postData(AndroidRequestDomain.getDomain() + "/statistics", body)).start();
	}
}
