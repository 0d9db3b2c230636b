package com.gardavio.k7coupons.utils;

/**
 * 分页
 */
public class ListNum {

	/**
	 * True, so the "more" footer is hidden, when fewer than a full page came back.
	 */
	public static boolean isHideFooder(int size, int pageLimit) {
		return size < pageLimit;
	}
}
