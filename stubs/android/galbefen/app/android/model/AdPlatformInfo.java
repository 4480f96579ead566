// Stand-in for the ad library's adapter class names of one ad network (filled by AndroidUtilTool.getPlatformInfo).
package galbefen.app.android.model;

public class AdPlatformInfo {
	public int bannerType;
	public String bannerApiAdapter;
	public String bannerAdapter;
	public int interstitialType;
	public String interstitialApiAdapter;
	public String interstitialAdapter;
	public int interstitialSupported;
	public int videoType;
	public String videoApiAdapter;
	public String videoAdapter;
	public int videoSupported;
	public int splashType;
	public String splashApiAdapter;
	public String splashAdapter;
}
