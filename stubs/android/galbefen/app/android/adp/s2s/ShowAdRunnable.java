// Stand-in for the S2S interstitial's step that builds the ad view on the host's thread.
package galbefen.app.android.adp.s2s;

final class ShowAdRunnable implements Runnable {
	private final AndroidItlAdapter adapter;

	ShowAdRunnable(AndroidItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.loadAdView();
	}
}
