/*
 * Asks the s2s adapter to move on to its next network. requestAdFail posts it after
 * AdapterFinishTask, so the failed adapter is finished first.
 */
package galbefen.app.android.adp.s2s;

final class ResetAdapterTask implements Runnable {
	
	private AndroidS2sAdapter s2sAdapter;

	ResetAdapterTask(AndroidS2sAdapter s2sAdapter) {
		this.s2sAdapter = s2sAdapter;
	}

	@Override
	public final void run() {
		this.s2sAdapter.requestNextNetwork();
	}
}
