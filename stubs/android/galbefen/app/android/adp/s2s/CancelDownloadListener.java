// Stand-in for the custom ad's "download?" cancel button.
package galbefen.app.android.adp.s2s;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	CancelDownloadListener(PublicCustomAdapter adapter) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
