// Stand-in for the ad library's native server names: every host is the base URL of util.AndroidRequestDomain.
package galbefen.app.android.natives.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidRequestDomain {
	public static final String CONFIG_PATH_FORMAT = "/config/%s/%s/%s/%s";

	public static String getDomain() {
		return galbefen.app.android.util.AndroidRequestDomain.baseUrl;
	}

	public static String getHostPrefix() {
		return getDomain();
	}

	public static String getDomainName() {
		return getDomain();
	}

	public static String getDomainSuffix() {
		return "";
	}

	public static ArrayList getDomains() {
		return new ArrayList<String>(getDomainSuffixes());
	}

	public static List<String> getDomainSuffixes() {
		return Collections.singletonList("");
	}
}
