// Stand-in for the custom ad's "download?" confirm button: starts the download and counts the click, as without the dialog.
package galbefen.app.android.adp.s2s;

import android.content.DialogInterface;

import galbefen.app.android.model.obj.CustomAd;
import galbefen.app.android.util.AndroidUtilTool;

import java.util.List;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	private final PublicCustomAdapter adapter;
	private final List providers;

	ConfirmDownloadListener(PublicCustomAdapter adapter, List providers) {
		this.adapter = adapter;
		this.providers = providers;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CustomAd ad = adapter.customAd;
		AndroidUtilTool.startDownloadService(ad.promptInstall, ad.link, ad.appName, adapter.activity, ad.cpapkg,
				ad.cpaiurl, ad.cparurl, ad.cpadurl, providers);
		adapter.sendCountClick();
		PublicCustomAdapter.launchCountService(adapter, adapter.getRation().type);
		adapter.checkAppRepeated();
	}
}
