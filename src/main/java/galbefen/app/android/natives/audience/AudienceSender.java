/*
 * Builds and sends one audience report. When the config enables location, the device's last known
 * position is geocoded into a country code and a "province,city" string. These values are written
 * back into the same config object that AndroidNative holds. Device and app details are then
 * formatted into a report URL on a randomly chosen domain suffix. The URL is requested only when
 * the stored audience status for the appId is non-zero.
 */
package galbefen.app.android.natives.audience;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.config.HttpHelper;
import galbefen.app.android.natives.util.AndroidRequestDomain;
import galbefen.app.android.natives.util.AndroidUtil;
import galbefen.app.android.natives.util.GetUserInfo;
import galbefen.app.android.natives.util.L;

import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AudienceSender {

	private AndroidNativeConfigData configData;
	private Context context;

	public AudienceSender(AndroidNativeConfigData configData, Context context) {
		this.configData = configData;
		this.context = context;
	}

	/**
	 * 获取经纬度的城市名
	 * http://maps.google.com/maps/api/geocode/json?latlng=35,139&sensor=false
	 * &language=zh-cn(语言,中文编码)
	 * 
	 * @param cityJsonString
	 *            包含信息的 json 字符串
	 * @return 包含省市的字符串
	 */
	private static String parseCity(String cityJsonString) {
		String slong_name1 = "";
		String slong_name = "";
		try {
			JSONArray cityJsonArray = new JSONObject(cityJsonString)
					.getJSONArray("results");
			// Only the first geocode result is read. An empty or missing "results" array raises
			// JSONException, which ends in an empty return.
			JSONArray address_components = cityJsonArray.getJSONObject(0)
					.getJSONArray("address_components");
			JSONObject temp;
			String value;
			for (int i = 0; i < address_components.length(); i++) {
				temp = address_components.getJSONObject(i);
				// Only the first type of each component is checked, and a later component of the
				// same type overwrites an earlier one.
				value = temp.getJSONArray("types").getString(0);
				if (value.equals("locality"))
					slong_name = temp.getString("long_name");
				else if (value.equals("administrative_area_level_1"))
					slong_name1 = temp.getString("long_name");
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
			return "";
		}

		// Both parts are required: province "A" with city "B" gives "A,B", but a city alone gives
		// "".
		if (TextUtils.isEmpty(slong_name) || TextUtils.isEmpty(slong_name1))
			return "";

		return slong_name1 + "," + slong_name;
	}

	/**
	 * 获取经纬度的国家 http://maps.google.com/maps/api/geocode/json?latlng=35,
	 * 139&sensor=false&language=zh-cn(语言,中文编码)
	 */
	private static String parseCountryCode(String countryJsonString) {
		String shortName = "";
		try {
			JSONArray countryJsonArray = new JSONObject(countryJsonString)
					.getJSONArray("results");
			JSONArray address_componentsJsonArray = countryJsonArray
					.getJSONObject(0).getJSONArray("address_components");
			JSONObject tempObj;
			JSONArray typesJsonArray;
			for (int i = 0; i < address_componentsJsonArray.length(); i++) {
				tempObj = address_componentsJsonArray.getJSONObject(i);
				typesJsonArray = tempObj.getJSONArray("types");
				// Components with a single type are skipped. Among the rest, every one whose
				// second type is "political" sets shortName, so the last such component wins.
				if (typesJsonArray.length() > 1) {
					if (typesJsonArray.getString(1).equals("political"))
						shortName = tempObj.getString("short_name");
				}
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
			return "";
		}
		if (TextUtils.isEmpty(shortName))
			return "";
		else {
			// A short_name of "JP" is returned as "jp".
			return shortName.toLowerCase();
		}
	}

	public final void sendAudience(String appId) {
		L.d_developer("AdsMOGO SDK", "sendAudiance start");
		int audienceOn = AndroidUtil.getAudienceStatus(context, appId);
		// Location and geocoding run only when the config's locationOn equals 1; any other value
		// skips straight to building the report.
		boolean locationOn = configData.getExtra().locationOn == 1;

		if (locationOn) {
			try {
				LocationManager locationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);

				// The GPS last-known fix is preferred, and the network provider is asked only when
				// GPS has none. Neither call starts a new location request.
				Location location = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);

				if (location == null) {
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}

				if (location == null) {
					L.w("AdsMOGO SDK", "location is null");
				} else {
					String locationStr = location.getLatitude() + ","
							+ location.getLongitude();
					L.i("AdsMOGO SDK", "Location success latitudeAndlongitude-->" + locationStr);
					// Storing the coordinates on the shared config makes them available to the
					// report below and to any later reader of the same config.
					configData.setLatitudeAndlongitude(locationStr);

					String geocodeUrl = AndroidRequestDomain.getDomain() + "/maps/api/geocode/json?latlng="
							+ locationStr + "&sensor=false&language=zh-cn";
					HttpHelper httpHelper = new HttpHelper();
					String geocodeResult = httpHelper
							.requestContent(geocodeUrl);
					if (TextUtils.isEmpty(geocodeResult)) {
						L.e("AdsMOGO SDK", "adsmogo geocode fail");
					} else {
						String countryCode = parseCountryCode(geocodeResult);
						if (!TextUtils.isEmpty(countryCode)) {
							configData.setCountryCode(countryCode);
						}
						String cityName = parseCity(geocodeResult);
						if (!TextUtils.isEmpty(cityName)) {
							configData.setCityName(cityName);
						}
					}
				}
			} catch (Exception e) {
				// Any failure while locating or geocoding, including a missing permission, is only
				// logged, and the report is still built with whatever the config already holds.
				L.w("AdsMOGO SDK", "startLocationAndGeocode is Exception", e);
			}
		}

		List<String> requestDoamin = AndroidRequestDomain.getDomainSuffixes();
		// The suffix index is the absolute random value modulo the list size. For example, with 3
		// suffixes a random value of -7 gives 7 % 3 = 1. An empty list would throw
		// ArithmeticException here.
		int requestDoaminIndex = Math.abs(new Random().nextInt())
				% requestDoamin.size();

		String deviceID = GetUserInfo.getDeviceID(context);
		String packageName = GetUserInfo.getPackageName(context);
		String vr = GetUserInfo.getVersionName(context);
		String pn = "" + GetUserInfo.getVersionCode(context);
		String network = GetUserInfo.getNetworkType(context);
		String mcc_mnc = GetUserInfo.getOperators(context);
		// Release and model strings are URL-encoded because they may contain spaces or other
		// characters not allowed in a query.
		String osystem = URLEncoder.encode(Build.VERSION.RELEASE);
		String mn = URLEncoder.encode(Build.MODEL);
		String resolution = GetUserInfo.getScreenSize(context);
		String rana = GetUserInfo.GetxCxPxUxIxnxfxox();
		String mem = GetUserInfo.getMemoryInfo(context);

		String countryCode = configData.getCountryCode();

		// Null city and coordinates become empty strings so the formatted URL does not contain the
		// text "null".
		String cityName = configData.getCityName()==null?"":configData.getCityName();
		String latitudeAndlongitude = configData.getLatitudeAndlongitude()==null?"":configData.getLatitudeAndlongitude();
		
		String urlPrefix = "";
		String urlSuffix = "/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s";
		String audiencePostUrl = urlPrefix + AndroidRequestDomain.getDomain() + requestDoamin.get(requestDoaminIndex) + urlSuffix;
		// the report is only sent when the audience status is non-zero
		if (audienceOn != 0) {
			String postUrl = String.format(audiencePostUrl, appId, deviceID,
					"1.5.9", packageName, vr, pn, network, mcc_mnc, osystem,
					mn, resolution, rana, mem, countryCode, cityName, latitudeAndlongitude, audienceOn);
			HttpHelper httpHelper = new HttpHelper();
			L.d("AdsMOGO SDK", postUrl);
			L.d_developer("AdsMOGO SDK", "sendAudiance finish status code-->" + httpHelper.requestStatusCode(postUrl));
		} else {
			L.d_developer("AdsMOGO SDK", "Do not send audianceUrl");
		}
	}
}
