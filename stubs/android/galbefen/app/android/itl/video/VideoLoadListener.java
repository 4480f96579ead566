// Stand-in for the ad library's video load callback.
package galbefen.app.android.itl.video;

public interface VideoLoadListener {
	void onLoadSucceeded(String uri);

	void onLoadFailed();
}
