// Stand-in for the ad library's VAST parse callback.
package galbefen.app.android.itl.video.vast;

public interface VastListener {
	void onVastLoaded(VastResult result);

	void onVastError(VastError error);
}
