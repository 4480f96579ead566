/*
 * Waits until the device reports an available active network, checking once a minute, then
 * notifies the listener once and stops. The NetworkJudge argument is not kept.
 */
package galbefen.app.android.natives.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import galbefen.app.android.natives.util.L;

final class JudgeNetworkRunnable implements Runnable {

	private NetworkJudgeListener listener;

	private Context context;

	public JudgeNetworkRunnable(NetworkJudge networkJudge, Context context,
			NetworkJudgeListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void run() {
		boolean flag = true;
		while (flag) {
			try {
				boolean NetworkResult = false;
				if (context != null) {
					NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getActiveNetworkInfo();
					if (activeNetworkInfo != null)
						NetworkResult = activeNetworkInfo.isAvailable();
				}
				L.v("AdsMOGO SDK", "networkResult is " + NetworkResult);
				// While offline, the thread sleeps 60 seconds, which also holds the single shared
				// executor thread.
				if (!NetworkResult) {
					Thread.sleep(60000L);	
				} else {
					// The listener runs on this thread, so its work, such as the config download,
					// happens here too.
					listener.onNetworkAvailable();
				}
				flag = !NetworkResult;
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "JudgeNetworkRunnable error", e);
				break;
			}
		}
	}

}
