// Stand-in for the S2S video's download dialog listener: a download counts as the click.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.av.ShowInfoDialog;
import galbefen.app.android.itl.AndroidInterstitialCore;

final class S2sInfoDialogListener implements ShowInfoDialog.Listener {
	private final AndroidS2sVideoAdapter adapter;

	S2sInfoDialogListener(AndroidS2sVideoAdapter adapter, AndroidInterstitialCore core) {
		this.adapter = adapter;
	}

	@Override
	public void onDownload() {
		adapter.sendInterstitialClickCount();
	}
}
