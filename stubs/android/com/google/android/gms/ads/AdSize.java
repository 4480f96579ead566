// Stand-in for the Google Mobile Ads banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Unlike the real sizes, these carry no width or height.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
