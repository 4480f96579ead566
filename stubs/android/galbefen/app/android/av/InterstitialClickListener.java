// Stand-in for the ad library's interstitial click callback.
package galbefen.app.android.av;

public interface InterstitialClickListener {
	void onClick();

	void onClickCount();

	void onClose();
}
