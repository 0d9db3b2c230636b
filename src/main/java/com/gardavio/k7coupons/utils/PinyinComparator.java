package com.gardavio.k7coupons.utils;

import java.util.Comparator;

/**
 * 城市排序: entries are "spell,name" (e.g. "beijing,北京"). They sort by the spell's first
 * letter, A to Z with anything else ("#") last, then by spell and name.
 */
public class PinyinComparator implements Comparator<String> {

	@Override
	public int compare(String o1, String o2) {
		int c = firstLetter(o1) - firstLetter(o2);
		if (c != 0) {
			return c;
		}
		return o1.toLowerCase().compareTo(o2.toLowerCase());
	}

	// 'A'..'Z' for a leading letter, '[' (after 'Z') for anything else.
	private char firstLetter(String s) {
		char c = Character.toUpperCase(s.charAt(0));
		return c >= 'A' && c <= 'Z' ? c : '[';
	}
}
