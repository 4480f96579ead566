// Stand-in for the touch listener of two-step (cc) custom banners: a tap shows or hides the click button.
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class TwoStepBannerTouchListener implements View.OnTouchListener {
	private final PublicCustomAdapter adapter;

	TwoStepBannerTouchListener(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			PublicCustomAdapter.showClickOverlay(adapter, (int) event.getX(), (int) event.getY());
		}
		return true;
	}
}
