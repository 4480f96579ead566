// Stand-in for the ad library's ration: one ad network entry of the banner or interstitial config.
package galbefen.app.android.model.obj;

import java.io.Serializable;

public class Ration implements Serializable {
	public String nid;
	public int type;
	public String key;
	public String thirdDomain;
	public boolean testmodel;
	public int isVideo;
	public boolean isCc;
	public String cc;
	public String tag;
	public boolean isS2sVideo;
	public int ve;
	public String videoplaytime;
}
