/*
 * Keeps one boolean per page key in the private preference file "page_first"; setPagePrompt only
 * ever writes true.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which first-run guide pages the user has dismissed, one boolean per page key.
 */
public class DbPageFirst {
	private SharedPreferences preferences;
	private final String NAME = "page_first";

	public DbPageFirst(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Marks the guide of page key as seen.
	 */
	public void setPagePrompt(String key) {
		SharedPreferences.Editor sharedata = preferences.edit();
		sharedata.putBoolean(key, true);
		// commit() writes synchronously before returning, and calling it again for the same key
		// just rewrites true.
		sharedata.commit();
	}
}
