// Stand-in for the custom banner's touch listener: a tap is the click.
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
	private final PublicCustomAdapter adapter;

	BannerTouchListener(PublicCustomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.handleClick();
		}
		return true;
	}
}
