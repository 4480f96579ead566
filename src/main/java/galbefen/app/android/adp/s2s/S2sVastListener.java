/*
 * Passes the outcome of asynchronous VAST parsing back to the video adapter as its request result.
 * This is the last step that S2sVideoRequestTask starts once the rest of the response has parsed.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.itl.video.vast.VastError;
import galbefen.app.android.itl.video.vast.VastListener;
import galbefen.app.android.itl.video.vast.VastResult;
import galbefen.app.android.util.L;

final class S2sVastListener implements VastListener {
	private S2sVideoRequestTask requestTask;

	S2sVastListener(S2sVideoRequestTask requestTask) {
		this.requestTask = requestTask;
	}

	@Override
	public final void onVastError(VastError vastError) {
		L.e("AdsMOGO SDK", vastError.getDetail().getMessage());
		this.requestTask.videoAdapter.sendInterstitialRequestResult(false);
	}

	@Override
	public final void onVastLoaded(VastResult vastResult) {
		this.requestTask.videoAdapter.sendInterstitialRequestResult(true);
		// vastResult is stored only after the success result is sent, so anything that reads it
		// synchronously during that call sees the value from before.
		this.requestTask.videoAdapter.vastResult = vastResult;
	}
}
