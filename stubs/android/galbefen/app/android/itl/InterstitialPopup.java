// Stand-in for the ad library's pop-up interstitial: a dialog with the ad's title, text and two buttons.
package galbefen.app.android.itl;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialPopup {
	private static final InterstitialPopup instance = new InterstitialPopup();
	private Listener listener;

	public interface Listener {
		void onClick(boolean confirmed);
	}

	public static InterstitialPopup getInstance() {
		return instance;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void show(Activity activity, String title, String logoH, String logoL, String desc, String confirm, String cancel) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(desc)
				.setPositiveButton(confirm, (dialog, which) -> listener.onClick(true))
				.setNegativeButton(cancel, (dialog, which) -> listener.onClick(false)).show();
	}
}
