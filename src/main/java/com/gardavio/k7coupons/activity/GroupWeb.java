/*
 * Shows one deal's web page using the title, url and bid extras set by GroupPurchaseList. The back
 * button finishes with RESULT_OK, and the right button opens StoreActivity_ for the bid.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gardavio.k7coupons.R;

public class GroupWeb extends BaseWebview implements View.OnClickListener {

	/**
	 * Business id from the "bid" extra; it is null when the deal has no linked store.
	 */
	private String mBid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
	}

	public void findViews() {
		setBackButtonListener(this);
		String title = getIntent().getStringExtra("title");
		mBid = getIntent().getStringExtra("bid");
		setTitle(title);
		String url = getIntent().getStringExtra("url");
		// The store button appears only with a bid; tapping it opens StoreActivity_ with that bid.
		if (mBid != null) {
			setRightNext(this, "查看商家");
		}
		// With no url extra, no page is loaded.
		if (url != null) {
			loadWebView(url);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The activity is the listener for both the back button and the right button, so the view id
	 * picks the action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnModelBack:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.btnNext:
			Intent intent = new Intent(this, StoreActivity_.class);
			intent.putExtra("bid", mBid);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
