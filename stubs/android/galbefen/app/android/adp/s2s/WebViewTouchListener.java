// Stand-in for the S2S interstitial's touch listener: touches go on to the page, whose links are the clicks.
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
	WebViewTouchListener(AndroidItlAdapter adapter) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
