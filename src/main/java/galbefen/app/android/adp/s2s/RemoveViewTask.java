/*
 * Detaches an ad's view group from the core's layout when a request fails. requestAdFail posts it
 * to the layout handler, so the removal happens on that handler's thread, and it does nothing when
 * the layout or the group is null.
 */
package galbefen.app.android.adp.s2s;

import android.view.ViewGroup;

import galbefen.app.android.util.L;

final class RemoveViewTask implements Runnable {
	private ViewGroup adGroup;
	private S2sAdapterCore adapterCore;

	public RemoveViewTask(S2sAdapterCore adapterCore, ViewGroup viewGroup) {
		this.adapterCore = adapterCore;
		this.adGroup = viewGroup;
	}

	@Override
	public final void run() {
		if ((this.adapterCore.layout != null) && (this.adapterCore.layout != null) && (this.adGroup != null)) {
			L.i("AdsMOGO SDK", "RemoveAdView>" + this.adGroup);
			this.adapterCore.layout.removeView(this.adGroup);
		}
	}
}
