/*
 * Shows the merchant sign-up screen for a city and opens its web form when the button is pressed.
 * The city comes from the "address" extra. It is shown in the title and passed into the form's
 * link.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.modelActity.ModelActivity;

/**
 * 商家加盟
 */
public class StoreJoinActivity extends ModelActivity
{
	
	private Button mStoreInfo;
	/**
	 * Set by initExcuteData in onCreate, so it is filled before any click can read it.
	 */
	private String mAddress;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_store_join);
		findView();
		initListener();
		initExcuteData();
	}
	
	private void findView()
	{
		mStoreInfo = (Button) findViewById(R.id.store_join_info_btn);
	}
	
	private void initListener()
	{
		mStoreInfo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(StoreJoinActivity.this, WebDetailActivity.class);
				intent.putExtra("title", getResources().getString(R.string.system_StoreJoinActivity));
				// mAddress is appended without escaping; a missing address turns into the text
				// "null" in the City parameter.
				intent.putExtra("url","http://wap.storeportal.example/App/KCWap/JoinIn?City="+mAddress);
				startActivity(intent);
			}
		});
	}
	
	private void initExcuteData()
	{
		mAddress = getIntent().getStringExtra("address");
		// With no address the title is left empty rather than showing the suffix alone.
		setTitle(mAddress == null ? "" : mAddress + getResources().getString(R.string.store_join_city_title_txt));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}
	
}
