// Stand-in for the custom-ad adapter base: banner size, the app to launch, and the custom ad answer (one JSON object, keys = CustomAd fields).
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.av.ConfigParser;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.CustomAd;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.L;

import org.json.JSONObject;

public abstract class PublicCustomSuperAdapter extends AndroidAdapter {
	int bannerWidth;
	int bannerHeight;
	String launchPackage;

	public PublicCustomSuperAdapter(AndroidConfigInterface host, Ration ration) {
		super(host, ration);
	}

	CustomAd parseCustom(String json) {
		try {
			CustomAd ad = new CustomAd();
			ConfigParser.fill(ad, new JSONObject(json));
			launchPackage = ad.pn;
			return ad;
		} catch (Exception e) {
			L.e("ads", "custom ad: " + e);
			return null;
		}
	}
}
