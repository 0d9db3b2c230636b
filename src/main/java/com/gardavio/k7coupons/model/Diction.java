package com.gardavio.k7coupons.model;

/**
 * One key/value pair of strings; either may be null.
 */
public class Diction {
	private String TKey;
	private String TValue;

	public String getTKey() {
		return TKey;
	}

	public void setTKey(String tKey) {
		TKey = tKey;
	}

	public String getTValue() {
		return TValue;
	}

	public void setTValue(String tValue) {
		TValue = tValue;
	}
	// Older name of TValue, used by the search keyword grids.
	public String getPValue() { return TValue; }
}
