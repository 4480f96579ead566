// Stand-in for the ad library's parsed VAST ad: its id and media file URL.
package galbefen.app.android.itl.video.vast;

public class VastResult {
	private final String id;
	private final String mediaUrl;

	public VastResult(String id, String mediaUrl) {
		this.id = id;
		this.mediaUrl = mediaUrl;
	}

	public String getId() {
		return id;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}
}
