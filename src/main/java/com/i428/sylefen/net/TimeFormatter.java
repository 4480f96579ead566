package com.i428.sylefen.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Message times ("yyyy-MM-dd HH:mm:ss") as text relative to a reference moment, which the message
 * screens set when they load or redraw their list (the time the list was last brought up to date).
 */
public class TimeFormatter {

	private static Date reference;
	private static final SimpleDateFormat INPUT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat CLOCK = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DAY = new SimpleDateFormat("MM-dd HH:mm");
	private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd");

	public static synchronized void setLastMessageTime(Date date) {
		reference = date;
	}

	/**
	 * Under a minute before the reference (or later than it) "刚刚", under an hour "N分钟前", then
	 * "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" in the same year, else the date. Text that is no
	 * such time comes back unchanged.
	 */
	public static synchronized String formatRelativeTime(String time) {
		if (time == null) {
			return "";
		}
		Date date;
		try {
			date = INPUT.parse(time);
		} catch (Exception e) {
			return time;
		}
		Date now = reference != null ? reference : new Date();
		long minutes = (now.getTime() - date.getTime()) / 60000L;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar day = Calendar.getInstance();
		day.setTime(now);
		int year = day.get(Calendar.YEAR);
		if (sameDay(then, day)) {
			return "今天 " + CLOCK.format(date);
		}
		day.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(then, day)) {
			return "昨天 " + CLOCK.format(date);
		}
		if (then.get(Calendar.YEAR) == year) {
			return DAY.format(date);
		}
		return DATE.format(date);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
