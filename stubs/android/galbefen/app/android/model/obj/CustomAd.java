// Stand-in for the ad library's custom ad model; its fields are the keys of the custom ad JSON.
package galbefen.app.android.model.obj;

import java.util.ArrayList;
import java.util.List;

public class CustomAd {
	public int type;
	public String cid;
	public String link;
	public int linkType;
	public int launchType;
	public String imageLink;
	public String iconLink;
	public String adText;
	public String adt;
	public String ade;
	public int pw;
	public int ph;
	public int cW;
	public int cH;
	public boolean isCc;
	public boolean isRm;
	public boolean isExtend;
	public int al;
	public String pn;
	public String appName;
	public String appDes;
	public List<String> imageUrlList;
	public int promptInstall;
	public String cpapkg;
	public String cpaiurl;
	public String cparurl;
	public String cpadurl;
	public int ad_res_type;
	public String ad_res_clkUrl;
	public List ad_js_list;
	public ArrayList<String> impUrls;
	public ArrayList<String> clickUrls;
	public String impUrlStrings;
	public String clickUrlStrings;
}
