// Stand-in for the ad library's callback for a link on the page shown after the video.
package galbefen.app.android.itl.video;

public interface VideoGuideListener {
	void onGuideClick(String url);
}
