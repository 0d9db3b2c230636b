package com.gardavio.k7coupons.utils;

/**
 * 防止重复点击
 */
public class NoClickDouble {
	private static long lastClickTime;

	/**
	 * True when the click may go ahead: more than 500 ms since the last call. A second tap
	 * within 500 ms gets false. (FoodMenuActivity handles the tap only on true.)
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long span = time - lastClickTime;
		lastClickTime = time;
		return span > 500;
	}
}
