/*
 * Downloads the configuration text over HTTP, trying each request domain in random order until one
 * returns usable content. It then parses that content and stores the raw text in SharedPreferences
 * so it can be read back later. The URL is built once in the constructor with a %s slot for the
 * domain. fetchConfig fills that slot and appends either the extra path or "/0".
 */
package galbefen.app.android.natives.config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import galbefen.app.android.av.ConfigParser;
import galbefen.app.android.natives.util.AndroidRequestDomain;
import galbefen.app.android.natives.util.AndroidUtil;
import galbefen.app.android.natives.util.L;

import java.util.ArrayList;
import java.util.Random;

/**
 * 获得配置文件
 * 
 */
public final class ConfigFetcher {

	private String configUrlFormat;

	private String appKey;

	private String extraPath;

	private Activity activity;

	private String appId;

	private ArrayList thirdDomains = new ArrayList();

	public ConfigFetcher(Activity activity, String appKey, String appId,
			String extraPath) {
		this.extraPath = extraPath;
		this.appKey = appKey;
		this.activity = activity;
		this.appId = appId;
		// The list is cloned so that removing entries during the shuffle leaves the list held by
		// AndroidRequestDomain untouched.
		ArrayList domains = (ArrayList) AndroidRequestDomain.getDomains().clone();
		Random random = new Random();
		// shuffle the domains into a random order
		while (domains.size() > 0)
			this.thirdDomains.add(domains.remove(Math.abs(random
					.nextInt()) % domains.size()));
		// Only the domain stays as a %s placeholder, because the app id, key and fixed numbers are
		// formatted in here once. Each attempt in fetchConfig then needs just one more format
		// call.
		this.configUrlFormat = (AndroidRequestDomain.getHostPrefix() + "%s" + String
				.format(AndroidRequestDomain.CONFIG_PATH_FORMAT, 333, appId, appKey, 208));
	}

	public final AndroidNativeConfigData fetchConfig() {
		HttpHelper httpHelper = null;
		// A non-empty extra path gets a 12 second timeout; otherwise HttpHelper's 30 second
		// default applies.
		if (!TextUtils.isEmpty(this.extraPath))
			httpHelper = new HttpHelper(12000);
		else
			httpHelper = new HttpHelper();
		L.i("AdsMOGO SDK", "AndroidConfigCallService thirdDomains size is:"
				+ this.thirdDomains.size());
		for (int i = 0; i < this.thirdDomains.size(); i++) {
			String extraPath = this.extraPath;
			String domain = (String) this.thirdDomains.get(i);

			String url = String.format(this.configUrlFormat, domain);
			// For example, extraPath "1234" gives a URL ending "/1234", and an empty path gives
			// one ending "/0".
			if (!TextUtils.isEmpty(extraPath))
				url = url + "/" + extraPath;
			else
				url = url + "/0";
			L.i("AdsMOGO SDK", "getConfigData url is :" + url);
			String content = httpHelper.requestContent(url);
			L.i("AdsMOGO SDK", "getConfigData is :" + content);
			// Blank or invalid content moves on to the next domain; only content that passes both
			// checks ends the loop.
			if (!TextUtils.isEmpty(content)
					&& AndroidUtil.isValidContent(content)) {
				L.i("AdsMOGO SDK", "getConfigData is not null");
				// A body of ["empty"] (newlines ignored) returns null at once, without trying the
				// remaining domains.
				if (!content.replace("\n", "").equals("[\"empty\"]")) {
					L.i("AdsMOGO SDK", "getConfigData is no Empty");
					AndroidNativeConfigData configData = ConfigParser.parse(content, this.appKey);
					if (configData != null) {
						if (this.activity != null) {
							SharedPreferences.Editor editor = this.activity
									.getSharedPreferences(this.appId, 0)
									.edit();
							// This key (appId + "208" + appKey + "config") must match the one
							// ConfigLoader reads back from the same preferences file.
							editor.putString(this.appId + "208" + this.appKey + "config",
									content);
							editor.commit();
						} else {
							L.i("AdsMOGO SDK",
									"AndroidConfigCallService getConfigData activity is null");
						}
					}
					// The result is returned even when parsing gave null, so a parse failure also
					// ends the loop instead of trying the next domain.
					return configData;
				} else {
					L.i("AdsMOGO SDK", "getConfigData is Empty");
					return null;
				}
			}
		}
		// Reached only when every domain gave blank or invalid content.
		return null;
	}
}
