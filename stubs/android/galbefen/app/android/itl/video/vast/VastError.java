// Stand-in for the ad library's VAST parse error.
package galbefen.app.android.itl.video.vast;

public class VastError {
	private final Exception detail;

	public VastError(Exception detail) {
		this.detail = detail;
	}

	public Exception getDetail() {
		return detail;
	}
}
