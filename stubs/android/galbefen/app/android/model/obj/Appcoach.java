// Stand-in for the ad library's Appcoach ad.
package galbefen.app.android.model.obj;

public class Appcoach {
	public String imgeUrl;
	public String clickUrl;

	public String getImgeUrl() {
		return imgeUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
