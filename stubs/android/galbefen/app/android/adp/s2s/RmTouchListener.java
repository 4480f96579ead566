// Stand-in for the touch listener of rich media ads: the first tap counts the click.
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class RmTouchListener implements View.OnTouchListener {
	private final Runnable countClick;
	private boolean counted;

	RmTouchListener(AndroidItlAdapter adapter) {
		countClick = adapter::sendInterstitialClickCount;
	}

	RmTouchListener(PublicCustomAdapter adapter) {
		countClick = adapter::sendCountClick;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !counted) {
			counted = true;
			countClick.run();
		}
		return false;
	}
}
