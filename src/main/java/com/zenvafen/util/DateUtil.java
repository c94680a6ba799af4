package com.zenvafen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	private static final String DAY_PATTERN = "yyyy-MM-dd";

	/**
	 * 今天的日期, e.g. "2018-03-05".
	 */
	public static String getToday() {
		return new SimpleDateFormat(DAY_PATTERN).format(new Date());
	}

	/**
	 * Reads a "yyyy-MM-dd" date. Text in another form gives null.
	 */
	public static Date parseDate(String date) {
		try {
			return new SimpleDateFormat(DAY_PATTERN).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按格式输出日期, e.g. pattern "MM月dd日" gives "03月05日".
	 */
	public static String getDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * The current day, compared with the stored day to count per-day showings.
	 */
	public static String todayTime() {
		return getToday();
	}
}
