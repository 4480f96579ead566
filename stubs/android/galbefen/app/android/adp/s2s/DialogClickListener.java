// Stand-in for the S2S interstitial's download dialog listener: a download counts as the click.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.av.ShowInfoDialog;
import galbefen.app.android.itl.AndroidInterstitialCore;

final class DialogClickListener implements ShowInfoDialog.Listener {
	private final AndroidItlAdapter adapter;

	DialogClickListener(AndroidItlAdapter adapter, AndroidInterstitialCore core) {
		this.adapter = adapter;
	}

	@Override
	public void onDownload() {
		adapter.sendInterstitialClickCount();
	}
}
