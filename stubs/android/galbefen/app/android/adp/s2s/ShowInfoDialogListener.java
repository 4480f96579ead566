// Stand-in for the custom ad's download dialog listener: a download counts as the click.
package galbefen.app.android.adp.s2s;

import galbefen.app.android.av.ShowInfoDialog;

final class ShowInfoDialogListener implements ShowInfoDialog.Listener {
	private final PublicCustomAdapter adapter;

	ShowInfoDialogListener(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDownload() {
		adapter.sendCountClick();
		adapter.checkAppRepeated();
	}
}
