// Stand-in for the ad library's task scheduler; schedule() answers true when the task was refused.
package galbefen.app.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Scheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "ads");
		thread.setDaemon(true);
		return thread;
	});

	public boolean schedule(Runnable task, long delay, TimeUnit unit) {
		try {
			executor.schedule(task, delay, unit);
			return false;
		} catch (RejectedExecutionException e) {
			return true;
		}
	}
}
