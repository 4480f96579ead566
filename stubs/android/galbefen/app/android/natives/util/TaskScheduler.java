// Stand-in for the ad library's native task scheduler.
package galbefen.app.android.natives.util;

import galbefen.app.android.util.Scheduler;

public class TaskScheduler extends Scheduler {
}
