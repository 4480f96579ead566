// Stand-in for the ad library's device facts; what the device does not tell is "".
package galbefen.app.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Locale;
import java.util.UUID;

public class GetUserInfo {
	protected static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static WifiManager wifi(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	private static String cellPart(Context context, boolean lac) {
		try {
			CellLocation location = telephony(context).getCellLocation();
			if (location instanceof GsmCellLocation) {
				GsmCellLocation gsm = (GsmCellLocation) location;
				return "" + (lac ? gsm.getLac() : gsm.getCid());
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static String getAndroidId(Context context) {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getDeviceID(Context context) {
		return UUID.nameUUIDFromBytes(getAndroidId(context).getBytes()).toString();
	}

	public static String getIDByMAC(Context context) {
		try {
			return orEmpty(wifi(context).getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getConnectWifis(Context context) {
		try {
			return orEmpty(wifi(context).getConnectionInfo().getSSID());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	// Unknown is 15 zeros: callers read the first five digits (the operator).
	public static String getImsi(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "000000000000000" : imsi;
		} catch (Exception e) {
			return "000000000000000";
		}
	}

	public static String getLac(Context context) {
		return cellPart(context, true);
	}

	public static String getCell(Context context) {
		return cellPart(context, false);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getNetworkType(Context context) {
		NetworkInfo network = activeNetwork(context);
		return network == null ? "" : orEmpty(network.getTypeName()).toLowerCase(Locale.US);
	}

	// "1" wifi, "2" other connection, "0" none
	public static String getS2sNetworkType(Context context) {
		NetworkInfo network = activeNetwork(context);
		return network == null ? "0" : network.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDcardPath() {
		return IsCanUseSdCard() ? Environment.getExternalStorageDirectory().getPath() : "";
	}

	public static boolean isTabletDevice(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
