/*
 * Supplies configuration to a ConfigListener once the network is judged available. It prefers the
 * in-memory copy, then the copy stored in SharedPreferences refreshed against the server, then a
 * fresh download. startJudge hands this object to NetworkJudge, which calls onNetworkAvailable on
 * its executor thread, so the listener is called off the thread that started the judge. The memory
 * cache is static, so every loader in the process shares it, keyed by appId + "208" + appKey.
 */
package galbefen.app.android.natives.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import galbefen.app.android.av.ConfigParser;
import galbefen.app.android.natives.network.NetworkJudge;
import galbefen.app.android.natives.network.NetworkJudgeListener;
import galbefen.app.android.natives.util.AppKeyProvider;
import galbefen.app.android.natives.util.L;

import java.util.Hashtable;

public final class ConfigLoader implements NetworkJudgeListener {

    private Context context;

    private ConfigListener listener;

    private String appKey;

    private String appId;

    private NetworkJudge networkJudge;

    /**
     * Shared by all instances and keyed by appId + "208" + appKey; each value is the latest config
     * obtained for that pair.
     */
    private static Hashtable configCache = new Hashtable();

    public ConfigLoader(Context context, String appId,
                        ConfigListener configListener) {
        this.context = context;
        this.appId = appId;
        this.listener = configListener;
        this.networkJudge = new NetworkJudge();

        this.appKey = AppKeyProvider.getAppKey(this.context);
    }


    /**
     * The context is cast to Activity, so any other context throws here; the exception is caught
     * and logged, and the result is null. The timestamp becomes the extra path: 0 becomes "0",
     * which is non-empty, so the URL ends "/0" and the 12 second timeout is used.
     */
    private AndroidNativeConfigData fetchConfigByTimestamp(int timestamp) {
        AndroidNativeConfigData configData = null;
        try {
            Activity activity = (Activity) this.context;
            ConfigFetcher fetcher = new ConfigFetcher(activity, this.appKey, this.appId, new StringBuilder(
                    String.valueOf(timestamp)).toString());
            configData = fetcher.fetchConfig();
            if (configData != null) {
                configCache.put(new StringBuilder(String.valueOf(this.appId)).
                        append("208").append(this.appKey).toString(), configData);
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "getConfigInfoOfService error", e);
        }
        return configData;
    }


    public final void startJudge() {
        if (this.networkJudge != null) {
            this.networkJudge.judgeNetwork(this.context, this);
        }
    }

    @Override
    public final void onNetworkAvailable() {
        AndroidNativeConfigData romConfigData = null;
        AndroidNativeConfigData ramConfigData = null;
        // This check only skips the lookup when the cache is completely empty; a cache that holds
        // other keys still yields null for this one.
        if (configCache.size() > 0) {
            L.d("AdsMOGO SDK", "ues ram");
            ramConfigData = (AndroidNativeConfigData) configCache.get(new StringBuilder(String
                    .valueOf(this.appId)).
                    append("208").append(this.appKey).toString());
        }
        if (ramConfigData == null) {
            L.d("AdsMOGO SDK", "ram is null");
            SharedPreferences sharedPreferences = this.context.
                    getSharedPreferences(this.appId, 0);
            String romConfig = sharedPreferences.getString(new StringBuilder(String
                    .valueOf(this.appId)).
                    append("208").append(this.appKey).
                    append("config").toString(), "");
            // Parsing needs the app key; without one, the stored text is ignored and a full
            // download follows.
            if (!TextUtils.isEmpty(romConfig) && !TextUtils.isEmpty(this.appKey)) {
                romConfigData = ConfigParser.parse(romConfig, this.appKey);
            }
            if (romConfigData == null) {
                L.d("AdsMOGO SDK", "rom is null");
                romConfigData = fetchConfigByTimestamp(0);
            } else {
                L.d("AdsMOGO SDK", "rom is not null");
                AndroidNativeConfigData configData_timestamp =
                        fetchConfigByTimestamp(Integer.parseInt(romConfigData.getExtra().timestamp));
                if (configData_timestamp != null) {
                    L.d("AdsMOGO SDK", "configData_timestamp is not null,use configData_timestamp");
                } else {
                    L.d("AdsMOGO SDK", "use rom");
                    // If the refresh fails, the stored copy is used instead and is also put in
                    // memory, so later calls skip the disk read.
                    configData_timestamp = romConfigData;
                }
                configCache.put(new StringBuilder(String.valueOf(this.appId)).
                        append("208").append(this.appKey).toString(), configData_timestamp);
                romConfigData = configData_timestamp;
            }

        } else {
            romConfigData = ramConfigData;
        }

        // The listener is called only with a non-null config; when every source fails, only an
        // error is logged.
        if (romConfigData != null) {
            if (this.listener != null) {
                this.listener.onConfigLoaded(romConfigData);
            }
        } else {
            L.e("AdsMOGO SDK",
                    "configData is null ");
        }
    }
}
