// Stand-in for the ad library's server names: every host is the one base URL below (the stand-in ad server).
package galbefen.app.android.util;

import java.util.ArrayList;
import java.util.Collections;

public class AndroidRequestDomain {
	public static String baseUrl = "http://ads.example";

	public static final String urlCustom = "/custom/%s/%s/%s/%s?w=%s&h=%s&dp=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlCustom_defind = "/custom/%s/%s/%s/%s?w=%s&h=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlCustom_splash = "/custom/%s/%s/%s/%s?w=%s&h=%s&uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlExchange = "/exchange/%s/%s/%s?os=%s&nt=%s&city=%s&w=%s&h=%s&dp=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlExchange_splash = "/exchange/%s/%s/%s?os=%s&nt=%s&city=%s&uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlMogo = "/house/%s/%s/%s/%s?os=%s&nt=%s&city=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlPremium = "/premium/%s/%s/%s/%s?os=%s&nt=%s&city=%s&w=%s&h=%s&dp=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlPremium_defind = "/premium/%s/%s/%s/%s?os=%s&nt=%s&city=%s&w=%s&h=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlPremium_splash = "/premium/%s/%s/%s/%s?os=%s&nt=%s&city=%s&w=%s&h=%s&uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlRecommend = "/recommend/%s/%s/%s/%s?os=%s&nt=%s&city=%s&w=%s&h=%s&dp=%s&uuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String urlRecommend_splash = "/recommend/%s/%s/%s/%s?os=%s&nt=%s&city=%s&uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";

	public static String getSecondDomain() {
		return baseUrl;
	}

	public static String getThirdDomain() {
		return "";
	}

	public static ArrayList<String> getThirdDomains() {
		return new ArrayList<String>(Collections.singletonList(""));
	}
}
