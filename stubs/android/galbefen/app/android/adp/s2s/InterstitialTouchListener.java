// Stand-in for the custom interstitial's touch listener: a tap only counts the click (the page's link opens the ad).
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class InterstitialTouchListener implements View.OnTouchListener {
	private final PublicCustomAdapter adapter;

	InterstitialTouchListener(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.sendCountClick();
		}
		return false;
	}
}
