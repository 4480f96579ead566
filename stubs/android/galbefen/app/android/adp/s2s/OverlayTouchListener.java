// Stand-in for the two-step click button's listener: a tap is the click, then the button hides.
package galbefen.app.android.adp.s2s;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
	private final PublicCustomAdapter adapter;
	private final int x;
	private final int y;

	OverlayTouchListener(PublicCustomAdapter adapter, int x, int y) {
		this.adapter = adapter;
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.handleClick();
			PublicCustomAdapter.showClickOverlay(adapter, x, y);
		}
		return true;
	}
}
