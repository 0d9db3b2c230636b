/*
 * Keeps search history per category key in the "dbSerach" SharedPreferences file, as one string
 * with entries joined by "-@#", newest first. getAll returns at most seven distinct entries.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录表
 * 
 */

public class DbSearch {
	private SharedPreferences preferences;
	private final String NAME = "dbSerach";

	public DbSearch(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public void insertString(String data, String string) {
		String insert = searchString(data);

		if (insert == null) {

			SharedPreferences.Editor sharedata;
			sharedata = preferences.edit();
			sharedata.putString(data, string + "-@#");
			sharedata.commit();
		} else {
			// Prepending keeps the newest entry first: with "b-@#a-@#" stored, adding "a" gives
			// "a-@#b-@#a-@#".
			insert = string + "-@#" + insert;

			SharedPreferences.Editor sharedata;
			sharedata = preferences.edit();
			sharedata.putString(data, insert);
			sharedata.commit();
		}

	}

	public String searchString(String data) {

		String string = preferences.getString(data, null);

		return string;
	}

	public String[] getAll(String data) {
		String string = searchString(data);
		String[] strings;

		if (string == null) {
			strings = new String[0];
		} else {
			// split drops the trailing empty piece, so the example above yields a, b, a, and
			// array_unique then keeps a, b.
			strings = string.split("-@#");
			strings = array_unique(strings);
		}

		return strings;
	}

	private String[] array_unique(String[] str) {

		List<String> array = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			// Stops after seven distinct entries, so only the seven newest unique searches
			// survive.
			if (array.size() == 7) {
				break;
			}
			if (!array.contains(str[i])) {
				array.add(str[i]);
			}
		}

		return array.toArray(new String[0]);
	}

	public void delcetAll(String data) {
		SharedPreferences.Editor sharedata;
		sharedata = preferences.edit();
		// putString with null removes the key, so getAll then returns an empty array.
		sharedata.putString(data, null);
		sharedata.commit();
	}

}
