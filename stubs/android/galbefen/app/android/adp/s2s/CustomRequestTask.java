// Stand-in for the custom ad request: asks the ad server for the ration's ad, then builds its page.
package galbefen.app.android.adp.s2s;

final class CustomRequestTask implements Runnable {
	private final PublicCustomAdapter adapter;

	CustomRequestTask(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.customAd = adapter.requestAd(adapter.getRation().key, adapter.getRation().type);
		if (adapter.customAd == null) {
			adapter.notifyAdResult(false, null);
		} else {
			PublicCustomAdapter.loadHtmlAd(adapter);
		}
	}
}
