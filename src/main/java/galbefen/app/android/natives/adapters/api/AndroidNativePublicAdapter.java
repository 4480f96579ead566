/*
 * Builds the GET URL for a server-to-server native ad request from the ration, the app id, and
 * device, network, location and screen details. getRequestUrl collects each value through helper
 * classes and the activity, then fills them by position into one format string under the
 * configured domain. Any exception while collecting, including a short IMSI, makes it return null
 * instead of a URL.
 */
package galbefen.app.android.natives.adapters.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.model.Ration;
import galbefen.app.android.natives.service.ActService;
import galbefen.app.android.natives.util.AndroidRequestDomain;
import galbefen.app.android.natives.util.AndroidScreenCalc;
import galbefen.app.android.natives.util.AppKeyProvider;
import galbefen.app.android.natives.util.GetUserInfo;
import galbefen.app.android.natives.util.L;

public class AndroidNativePublicAdapter extends AndroidNativeS2sAdapter
{
  public AndroidNativePublicAdapter(Ration ration, Activity activity)
  {
    super(ration, activity);
  }

  /**
   * adCount becomes ad_num; type and nid come from the ration, and the app id comes from setAppID.
   */
  @Override
  protected final String getRequestUrl(int adCount)
  {
    try
    {
      String type = "" + getRation().type;
      String androidId = GetUserInfo.getAndroidId(this.activity);
      String imei = GetUserInfo.getImei(this.activity);
      String imsi = GetUserInfo.getImsi(this.activity);
      String mac = GetUserInfo.getIDByMAC(this.activity);
      String ip = GetUserInfo.getIpAddress();
      String country = AppKeyProvider.getCountryCode(this.activity);
      // Takes the first five characters of the IMSI; a shorter or null value throws and sends
      // control to the catch, which returns null.
      String carrier = GetUserInfo.getImsi(this.activity).substring(0, 5);
      String language = GetUserInfo.getLanguage();
      // Only make and model pass through encodeParam; every other value is inserted exactly as
      // returned.
      String make = encodeParam(Build.MANUFACTURER);
      String model = encodeParam(Build.MODEL);
      String osVersion = Build.VERSION.RELEASE;
      String connectionType = GetUserInfo.getS2sNetworkType(this.activity);
      // The device type is 5 for tablets and 2 otherwise; orientation below is likewise 2 when
      // horizontal, else 1.
      String deviceType = GetUserInfo.isTabletDevice(this.activity) ? "5" : "2";
      AndroidNativeConfigData configData = getAndroidNativeConfigData();
      String location = "";
      if (configData != null)
      {
        String latitudeAndLongitude = configData.getLatitudeAndlongitude();
        if (!TextUtils.isEmpty(latitudeAndLongitude))
        {
          // Example: "a,b" becomes "b,a"; a value with no comma, an empty value or a null config
          // leaves location empty.
          String[] parts = latitudeAndLongitude.split(",");
          // the two coordinates are sent in swapped order
          if (parts.length > 1)
            location = parts[1] + "," + parts[0];
        }
      }
      String lac = GetUserInfo.getLac(this.activity);
      String cell = GetUserInfo.getCell(this.activity);
      String sdCard = GetUserInfo.IsCanUseSdCard() ? "1" : "0";
      String density = "" + AndroidScreenCalc.getDensity(this.activity);
      String deviceId = GetUserInfo.getDeviceID(this.activity);
      int[] widthAndHeight = AndroidScreenCalc.getWidthAndHeight(this.activity);
      String screenHeight;
      String screenWidth;
      // Index 0 is width and index 1 is height; an array with fewer than two entries sends empty
      // sw and sh.
      if (widthAndHeight.length > 1)
      {
        screenHeight = "" + widthAndHeight[1];
        screenWidth = "" + widthAndHeight[0];
      }
      else
      {
        screenHeight = "";
        screenWidth = "";
      }
      String orientation = AndroidScreenCalc.getScreenIsHorizontal(this.activity) ? "2" : "1";
      String packageName = GetUserInfo.getPackageName(this.activity);
      Intent intent = new Intent(this.activity, ActService.class);
      // True when the package manager can resolve ActService for this app; sent as act=true or
      // act=false.
      boolean hasActService = this.activity.getPackageManager().resolveService(intent, 0) != null;
      String baseUrl = AndroidRequestDomain.getDomainName() + AndroidRequestDomain.getDomainSuffix();
      // Placeholders are filled strictly by position, so a new parameter needs its key and its
      // argument added at the same position; userAgent and the ration fields are read at call
      // time.
      return String.format(baseUrl + "/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&act=%s", type, "333", getAppID(), getRation().nid, adCount, deviceId, mac, imei, androidId, imsi, this.userAgent, ip, country, carrier, language, make, model, "Android", osVersion, connectionType, deviceType, location, lac, cell, sdCard, density, screenWidth, screenHeight, orientation, packageName, "J", hasActService);
    }
    catch (Exception e)
    {
      // On any failure the caller gets null and must check for it before requesting.
      L.e("AdsMOGO SDK", "getRequestUtl err:" + e);
      return null;
    }
  }
}
