/*
 * Tears down one replaced ad adapter for S2sInterstitialCore.requestNextAdapter. If the adapter is
 * still reachable, it clears the owner's JS-count flag, finishes the adapter and drops its cache,
 * then clears the weak reference either way.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidAdapter;

import java.lang.ref.WeakReference;

final class AdapterCleanupTask implements Runnable {
	private WeakReference adapterRef;
	private S2sInterstitialCore owner;

	AdapterCleanupTask(S2sInterstitialCore core, WeakReference reference) {
		this.owner = core;
		this.adapterRef = reference;
	}

	@Override
	public final void run() {
		if (this.adapterRef == null) return;
		
		AndroidAdapter adapter = (AndroidAdapter) this.adapterRef.get();
 		
		if (adapter != null) {
			this.owner.outerAdapter.configCenter.setIsJsCount(false);
			adapter.finish();
			adapter.clearCache();
		}
		
		this.adapterRef.clear();
	}
}
