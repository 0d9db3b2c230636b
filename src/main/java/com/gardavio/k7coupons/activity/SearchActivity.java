/*
 * Works only as a redirect: it starts StoreSearchActivity_ or TakeAwaySearch_ according to
 * "isStore", then finishes at once so it never stays on the back stack.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 搜索入口: "isStore" true or absent opens the shop search, false the take-away search.
 */
public class SearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, getIntent().getBooleanExtra("isStore", true)
				? StoreSearchActivity_.class : TakeAwaySearch_.class));
		finish();
	}
}
