/*
 * Loads the "url" extra in the inherited web view and uses the "title" extra as the page title,
 * adding an APPKEY query parameter when that extra is non-empty.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;

public class WebDetailActivity extends BaseWebview {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		String url = getIntent().getStringExtra("url");
		String APPKEY = getIntent().getStringExtra("APPKEY");
		if (url != null && !"".equals(url) && APPKEY != null
				&& !"".equals(APPKEY)) {
			// The separator depends on whether the URL already has a query; for example, "a?b=1"
			// becomes "a?b=1&APPKEY=k", and "a" becomes "a?APPKEY=k".
			if (url.contains("?")) {
				url += "&APPKEY=" + APPKEY;
			} else {
				url += "?APPKEY=" + APPKEY;
			}
		}
		if (url != null&&!url.equals("")) {
			loadWebView(url);
		}
		setTitle(getIntent().getStringExtra("title"));
	}

}
