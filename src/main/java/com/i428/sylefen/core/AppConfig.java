/*
 * Holds app-wide static settings: two server addresses, a notice string, 40 time-limit values and
 * 40 gift drawable resource ids. The fields are public, and the addresses are not final, so any
 * code can change them at runtime. WordManager.checkUpdate appends the script name directly to
 * baseUrl, so baseUrl has to keep its trailing slash.
 */
package com.i428.sylefen.core;

import com.i428.sylefen.R;

/**
 * 应用程序配置信息类
 */
public class AppConfig {

	//--全局变量---------------------------------------------------------------------------
	
	//服务器地址
	public static String baseUrl = "http://www.wordparty.example/";
	public static String appHost = "http://app.wordparty.example";
	
	public static String defaultNotice = "";
	
	/**
	 * Forty values, not sorted and with repeats; any index past 39 throws.
	 */
	public static final int[] timeLimits = new int[] {
		10, 15, 20, 25, 30, 35, 40, 50, 
		60, 60, 100, 100, 120, 150, 300, 
		500, 50, 20, 30, 50, 60, 80, 100, 
		110, 130, 140, 170, 180, 190, 200, 
		200, 200, 220, 230, 260, 280, 
		300, 500, 400, 1000
	};
	
	//图标资源
	public static final int[] iconResIds = new int[] {
		R.drawable.gift_1, R.drawable.gift_2, R.drawable.gift_3, R.drawable.gift_4, R.drawable.gift_5, 
		R.drawable.gift_6, R.drawable.gift_7, R.drawable.gift_8, R.drawable.gift_9, R.drawable.gift_10, 
		R.drawable.gift_11, R.drawable.gift_12, R.drawable.gift_13, R.drawable.gift_14, R.drawable.gift_15, 
		R.drawable.gift_16, R.drawable.gift_17, R.drawable.gift_18, R.drawable.gift_19, R.drawable.gift_20, 
		R.drawable.gift_21, R.drawable.gift_22, R.drawable.gift_23, R.drawable.gift_24, R.drawable.gift_25, 
		R.drawable.gift_26, R.drawable.gift_27, R.drawable.gift_28, R.drawable.gift_29, R.drawable.gift_30, 
		R.drawable.gift_31, R.drawable.gift_32, R.drawable.gift_33, R.drawable.gift_34, R.drawable.gift_35, 
		R.drawable.gift_36, R.drawable.gift_37, R.drawable.gift_38, R.drawable.gift_39, R.drawable.gift_40
	};

}
