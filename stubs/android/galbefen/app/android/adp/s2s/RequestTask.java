// Stand-in for the S2S interstitial request: POST, parse the answer, load its scripts, then show it on the host's thread.
package galbefen.app.android.adp.s2s;

final class RequestTask implements Runnable {
	private final AndroidItlAdapter adapter;

	RequestTask(AndroidItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		try {
			adapter.adResponse = adapter.parseS2sXml(adapter.postS2sRequest(adapter.buildRequestUrl()));
		} catch (Exception e) {
			adapter.adResponse = null;
		}
		if (adapter.adResponse == null) {
			adapter.sendInterstitialRequestResult(false);
			return;
		}
		adapter.loadJsResources();
		adapter.configInterface.getHandler().post(adapter::showS2sSdkAd);
	}
}
