// Stand-in for the custom-ad adapter base: banner size, the app to launch, and the custom ad answer (one JSON object, keys = PXuXbXlXiXcXCustom fields).
package galbefen.app.android.adp.s2s;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.av.ConfigParser;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.PXuXbXlXiXcXCustom;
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

	PXuXbXlXiXcXCustom parseCustom(String json) {
		try {
			PXuXbXlXiXcXCustom ad = new PXuXbXlXiXcXCustom();
			ConfigParser.fill(ad, new JSONObject(json));
			launchPackage = ad.pn;
			return ad;
		} catch (Exception e) {
			L.e("ads", "custom ad: " + e);
			return null;
		}
	}
}
