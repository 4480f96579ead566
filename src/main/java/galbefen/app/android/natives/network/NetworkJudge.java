/*
 * Starts a network check in the background for a listener. All instances share one static executor
 * with a single thread, so checks from different callers run one after another. A check that is
 * waiting while offline holds up the rest.
 */
package galbefen.app.android.natives.network;

import android.content.Context;

import galbefen.app.android.natives.util.L;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 检测网络是否可用
 * 
 */
public final class NetworkJudge {

	/** The executor. */
	private static ScheduledExecutorService executor = Executors
			.newScheduledThreadPool(1);

	/**
	 * 检测网络是否可用 创建一个新的单线程执行程序，它可安排在给定延迟后运行命令或者定期地执行。
	 * 
	 * @param context
	 * @param listener
	 *            the listener
	 */
	public final void judgeNetwork(Context context,
			NetworkJudgeListener listener) {
		L.v("AdsMOGO SDK", "start NetworkJudge");
		JudgeNetworkRunnable judgeRunnable = new JudgeNetworkRunnable(this,
				context, listener);
		// A delay of 0 runs the check as soon as the thread is free; it is scheduled once and not
		// repeated.
		executor.schedule(judgeRunnable, 0, TimeUnit.SECONDS);
	}
}
