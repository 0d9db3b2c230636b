/*
 * Stores red-dot badge counts and a few string flags in the "my_point" SharedPreferences file.
 * Counts are ints per key that read as 0 when never set. isShow and isShowMyTab report whether any
 * count in their group is non-zero, and delectAll zeroes them all.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 前端显示小红点存取
 */

public class DbMyPoint {
	private SharedPreferences preferences;
	private final String NAME = "my_point";

	public DbMyPoint(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

	}

	public void setPoint(String key, int point) {

		SharedPreferences.Editor sharedata;
		sharedata = preferences.edit();
		sharedata.putInt(key, point);
		sharedata.commit();

	}

	public int getpoint(String key) {

		return preferences.getInt(key, 0);
	}

	/**
	 * True when any of the four order-related counts is non-zero; for example, myqueue=2 with the
	 * rest at 0 gives true.
	 */
	public boolean isShow() {
		if (preferences.getInt("mymenu", 0) != 0
				|| preferences.getInt("myqueue", 0) != 0
				|| preferences.getInt("mytakeaway", 0) != 0
				|| preferences.getInt("mybookorder", 0) != 0) {
			return true;
		} else {

			return false;
		}

	}

	/**
	 * Same test over the collect, coupon and activity counts. The key "MYCoupon" is case-sensitive
	 * and must match the spelling used in delectAll.
	 */
	public boolean isShowMyTab() {
		if (preferences.getInt("mycollect", 0) != 0
				|| preferences.getInt("MYCoupon", 0) != 0
				|| preferences.getInt("myactivity", 0) != 0) {
			return true;
		} else {

			return false;
		}

	}

	public void delectAll() {

		SharedPreferences.Editor sharedata;
		sharedata = preferences.edit();
		sharedata.putInt("mycollect", 0);
		sharedata.putInt("MYCoupon", 0);
		sharedata.putInt("mymenu", 0);
		sharedata.putInt("myqueue", 0);
		sharedata.putInt("mytakeaway", 0);
		sharedata.putInt("mybookorder", 0);
		sharedata.putInt("myactivity", 0);
		// These two are string values, reset to "0" to match the default that getLightValue
		// returns for a missing key.
		sharedata.putString("340", "0");
		sharedata.putString("330", "0");
		sharedata.commit();

	}

	public void saveFlagVersion(String FlagVersion) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("FlagVersion", FlagVersion);
		editor.commit();
	}

	public void setLightValue(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getLightValue(String key) {
		return preferences.getString(key, "0");

	}

	public String getFlagVersion() {
		return preferences.getString("FlagVersion", "0");
	}
}
