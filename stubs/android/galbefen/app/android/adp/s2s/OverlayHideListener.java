// Stand-in for the end of the two-step click button's hide animation: the button goes, the close button comes back.
package galbefen.app.android.adp.s2s;

import android.view.View;
import android.view.animation.Animation;

final class OverlayHideListener implements Animation.AnimationListener {
	private final PublicCustomAdapter adapter;

	OverlayHideListener(PublicCustomAdapter adapter, int x, int y) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		adapter.overlayLayout.setVisibility(View.GONE);
		adapter.configInterface.setCloseButtonVisibility(View.VISIBLE);
	}
}
