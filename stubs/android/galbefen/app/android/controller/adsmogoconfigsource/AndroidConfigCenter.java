// Stand-in for the ad library's config of one ad host; the public fields may be set by the host's config answer.
package galbefen.app.android.controller.adsmogoconfigsource;

import android.view.View;

import galbefen.app.android.model.obj.Extra;
import galbefen.app.android.model.obj.Ration;

import java.util.ArrayList;
import java.util.List;

public class AndroidConfigCenter {
	public final ConfigDataList adsMogoConfigDataList = new ConfigDataList();
	public String appid;
	public int adType;
	public int adSize;
	public int width = 320;
	public int height = 50;
	public int pngSize;
	public boolean showMask;
	public String countryCode;
	public String cityName;
	public String latitudeAndlongitude;
	public String adps;
	public List mogo_js;
	public View view;
	public View customView;
	private boolean isJsCount;

	public String getAppid() {
		return appid;
	}

	public int getAdType() {
		return adType;
	}

	public int getAdSize() {
		return adSize;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPngSize() {
		return pngSize;
	}

	public boolean isShowMask() {
		return showMask;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}

	public String getAdps() {
		return adps;
	}

	public List getMogo_js() {
		return mogo_js;
	}

	public View getView() {
		return view;
	}

	public View getCustomView() {
		return customView;
	}

	public boolean getIsJsCount() {
		return isJsCount;
	}

	public void setIsJsCount(boolean isJsCount) {
		this.isJsCount = isJsCount;
	}

	public static class ConfigDataList {
		private final ConfigData current = new ConfigData();

		public ConfigData getCurConfigData() {
			return current;
		}
	}

	public static class ConfigData {
		public final Extra extra = new Extra();
		public final ArrayList<Ration> rations = new ArrayList<Ration>();

		public Extra getExtra() {
			return extra;
		}

		public List getRationList() {
			return rations;
		}
	}
}
