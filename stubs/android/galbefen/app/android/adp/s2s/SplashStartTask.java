// Stand-in for the custom splash ad's start step, posted once its view is built (splash hosting is not built here).
package galbefen.app.android.adp.s2s;

final class SplashStartTask implements Runnable {
	SplashStartTask(PublicCustomAdapter adapter) {
	}

	@Override
	public void run() {
	}
}
