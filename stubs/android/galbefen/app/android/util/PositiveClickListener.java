// Stand-in for the ad library's dialog "OK" listener.
package galbefen.app.android.util;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
