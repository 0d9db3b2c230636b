package com.gardavio.k7coupons.utils;

/**
 * 文本排版
 */
public class TextViewUtils {

	/**
	 * Half-width ASCII punctuation becomes its full-width form ("," to "，", "!" to "！"), so a
	 * line of Chinese text with punctuation in it wraps evenly in a TextView. Letters, digits and
	 * spaces stay as they are, and so does a mark between two digits ("1.5", "10:30").
	 */
	public static String stringFilter(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] > 32 && c[i] < 127 && !Character.isLetterOrDigit(c[i])
					&& !(i > 0 && i < c.length - 1 && isDigit(c[i - 1]) && isDigit(c[i + 1]))) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}
}
