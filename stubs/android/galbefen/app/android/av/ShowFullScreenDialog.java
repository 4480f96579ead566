// Stand-in for the ad library's full-screen interstitial dialog; startThread() closes it after the auto-close time.
package galbefen.app.android.av;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import galbefen.app.android.adp.AndroidAdapter;

public class ShowFullScreenDialog {
	private final Dialog dialog;
	private final int autoCloseTime;
	private AndroidAdapter adapter;
	private boolean automatic;

	public ShowFullScreenDialog(Activity activity, boolean fullAd, int autoCloseTime, int interactionBehavior, boolean showMask) {
		dialog = new Dialog(activity, fullAd ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
				: android.R.style.Theme_Translucent_NoTitleBar);
		this.autoCloseTime = autoCloseTime;
		dialog.setOnDismissListener(d -> {
			if (adapter != null) {
				adapter.sendInterstitialCloseed(automatic);
			}
		});
	}

	public void setAndroidAdapter(AndroidAdapter adapter) {
		this.adapter = adapter;
	}

	public void showFullAdDialog(RelativeLayout content, boolean cancelable, int width, int height, boolean centered) {
		show(content, cancelable, width, height);
	}

	public void showFullAdDialog(RelativeLayout content, boolean cancelable, int width, int height, int hMargin, int wMargin) {
		show(content, cancelable, width, height);
	}

	private void show(RelativeLayout content, boolean cancelable, int width, int height) {
		dialog.setCancelable(cancelable);
		dialog.setContentView(content, new ViewGroup.LayoutParams(width, height));
		dialog.show();
	}

	public void startThread() {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			automatic = true;
			closeDialog();
		}, autoCloseTime);
	}

	public void closeDialog() {
		dialog.dismiss();
	}
}
