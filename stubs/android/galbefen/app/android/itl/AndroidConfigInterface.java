// Stand-in for the ad library's host interface: what an adapter asks of the banner or interstitial host.
package galbefen.app.android.itl;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.util.Scheduler;

import java.lang.ref.WeakReference;

public interface AndroidConfigInterface {
	WeakReference<Activity> getActivityReference();

	AndroidConfigCenter getAndroidConfigCenter();

	Handler getHandler();

	Scheduler getScheduler();

	void addMogoView(View view, RelativeLayout.LayoutParams params);

	void setCloseButtonVisibility(int visibility);

	boolean getDownloadIsShowDialog();
}
