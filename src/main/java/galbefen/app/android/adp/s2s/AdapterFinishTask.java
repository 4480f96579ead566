/*
 * Runs on a posted handler to dispose of one SDK adapter through a weak reference. If the adapter
 * still exists it is finished and its cache is cleared, and the reference is then cleared so a
 * repeat run does nothing.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidAdapter;

import java.lang.ref.WeakReference;

final class AdapterFinishTask implements Runnable {
	private WeakReference<AndroidAdapter> rAdapter;

	AdapterFinishTask(S2sAdapterCore adapterCore, WeakReference<AndroidAdapter> adapter) {
		this.rAdapter = adapter;
	}

	@Override
	public final void run() {
		// A null reference is allowed and makes the task a no-op.
		if (this.rAdapter != null) {
			AndroidAdapter curAdapter = this.rAdapter.get();
			if (curAdapter != null) {
				curAdapter.finish();
				curAdapter.clearCache();
			}
			this.rAdapter.clear();
		}
	}
}
