// Stand-in for the ad library's app download dialog: the app's title and text; "下载" starts the download.
package galbefen.app.android.av;

import android.app.Activity;
import android.app.AlertDialog;

import galbefen.app.android.util.AndroidUtilTool;

import java.util.List;

public class ShowInfoDialog {
	private final AlertDialog.Builder builder;

	public interface Listener {
		void onDownload();
	}

	public ShowInfoDialog(Activity activity, String icon, String title, String desc, List<String> images, String url,
			int promptInstall, String pkg, String iurl, String rurl, String durl, boolean horizontal, int pngSize,
			Listener listener, List providers) {
		builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(desc)
				.setPositiveButton("下载", (dialog, which) -> {
					AndroidUtilTool.startDownloadService(promptInstall, url, title, activity, pkg, iurl, rurl, durl, providers);
					listener.onDownload();
				}).setNegativeButton("取消", null);
	}

	public void show() {
		builder.show();
	}
}
