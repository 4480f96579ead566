// Stand-in for the ad library's extra settings of the banner/interstitial config.
package galbefen.app.android.model.obj;

public class Extra {
	public String bgColor;
	public String textColor;
	public int ach;
	public int ib;
}
