package com.gardavio.k7coupons.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DataUntil {

	/**
	 * Now plus days (negative goes back), keeping the time of day: GetMaxDate(-1) is this moment
	 * yesterday, so every date from today's midnight on is after it.
	 */
	public static Date GetMaxDate(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}
}
