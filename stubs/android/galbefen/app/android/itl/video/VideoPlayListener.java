// Stand-in for the ad library's video play callback; times are in seconds.
package galbefen.app.android.itl.video;

public interface VideoPlayListener {
	void onPlayStart();

	void onPlayComplete(String videoDuration);

	void onPlayInterrupted(String dealInfo, String videoDuration);

	void onPlayError(String videoDuration);
}
