// Stand-in for the custom splash ad's tick step (splash hosting is not built here).
package galbefen.app.android.adp.s2s;

final class RecordTickTask implements Runnable {
	RecordTickTask(PublicCustomAdapter adapter) {
	}

	@Override
	public void run() {
	}
}
