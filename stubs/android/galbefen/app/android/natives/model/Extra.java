// Stand-in for the ad library's extra settings of the native config.
package galbefen.app.android.natives.model;

public class Extra {
	public int adn;
	public int adFirst;
	public int improveClick;
	public int locationOn;
	public String timestamp = "0";
}
