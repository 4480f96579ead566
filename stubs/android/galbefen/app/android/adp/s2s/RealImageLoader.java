// Stand-in for the S2S interstitial image preload: the ad counts as loaded once its real image has downloaded.
package galbefen.app.android.adp.s2s;

final class RealImageLoader implements Runnable {
	private final AndroidItlAdapter adapter;
	private final String url;

	RealImageLoader(AndroidItlAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void run() {
		boolean loaded = url == null || AndroidItlAdapter.downloadBytes(url) != null;
		adapter.configInterface.getHandler().post(() -> adapter.sendInterstitialRequestResult(loaded));
	}
}
