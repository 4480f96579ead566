// Stand-in for the custom splash ad's image download (kept for the next start).
package galbefen.app.android.adp.s2s;

final class SplashLoadTask implements Runnable {
	private final PublicCustomAdapter adapter;

	SplashLoadTask(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.downloadBitmap(adapter.customAd.imageLink, adapter.configCenter.getAppid());
	}
}
