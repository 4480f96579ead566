/*
 * Holds one parsed configuration: an Extra block, the ration list that the rotation logic draws
 * from, a browser list, a city name, a coordinate string and a country code. The constructor
 * always supplies a non-null Extra and an empty ration list. The browser list starts null and the
 * country code starts empty, so readers must handle those values until a setter fills them.
 */
package galbefen.app.android.natives.config;

import galbefen.app.android.natives.model.Extra;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置对象 
 * 
 */
public class AndroidNativeConfigData {
	/** 本地extra 对象*/
	private Extra extra = null;
	/** 所有ration */
	private ArrayList rationList = null;
	/*浏览器容器*/
	private List browserList = null;
	/*省会城市名字*/
	private String cityName;
	/*经纬度*/
	private String latitudeAndlongitude;
	
	private String countryCode = "";

		public AndroidNativeConfigData() {
		this.extra = new Extra();
		this.rationList = new ArrayList();

	}

	public List getBrowserList() {
		return browserList;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public Extra getExtra() {
		return extra;
	}
	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}
	/**
	 * The field itself is returned, so a caller that changes this list changes it for every other
	 * holder of this object.
	 */
	public ArrayList getRationList() {
		return rationList;
	}
	

	public void setBrowserList(List browserList) {
		this.browserList = browserList;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public void setExtra(Extra extra) {
		this.extra = extra;
	}
	public void setLatitudeAndlongitude(String latitude_and_longitude) {
		this.latitudeAndlongitude = latitude_and_longitude;
	}
	public void setRationList(ArrayList rationList) {
		this.rationList = rationList;
	}

	

	
}
