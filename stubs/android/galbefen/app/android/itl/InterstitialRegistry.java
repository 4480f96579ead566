// Stand-in for the ad library's interstitial registry: hands an interstitial adapter to the in-app browser by key.
package galbefen.app.android.itl;

import java.util.HashMap;

public class InterstitialRegistry {
	private static HashMap<String, Object> registry;

	public static synchronized void init() {
		if (registry == null) {
			registry = new HashMap<String, Object>();
		}
	}

	public static HashMap<String, Object> getRegistry() {
		return registry;
	}
}
