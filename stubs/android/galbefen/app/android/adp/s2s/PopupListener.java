// Stand-in for the S2S pop-up interstitial's buttons: confirm follows the ad's click link; either closes the ad.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.itl.InterstitialPopup;

final class PopupListener implements InterstitialPopup.Listener {
	private final AndroidItlAdapter adapter;

	PopupListener(AndroidItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(boolean confirmed) {
		if (confirmed) {
			adapter.handleS2sClick(adapter.adResponse.getClk());
		}
		adapter.sendInterstitialCloseed(false);
	}
}
