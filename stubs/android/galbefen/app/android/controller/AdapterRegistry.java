// Stand-in for the ad library's adapter registry: hands an adapter to the in-app browser by key.
package galbefen.app.android.controller;

import java.util.HashMap;

public class AdapterRegistry {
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
