// Stand-in for the custom ad's "loaded" step: reports the ad shown and hands the page its counting data.
package galbefen.app.android.adp.s2s;

final class AdLoadedTask implements Runnable {
	private final PublicCustomAdapter adapter;

	AdLoadedTask(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyAdResult(true, adapter.webView);
		if (adapter.configCenter.getIsJsCount()) {
			adapter.sendHandshake();
		}
	}
}
