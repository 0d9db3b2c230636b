/*
 * Shows the alert_open layout as a screen that closes when its app_openning_lay container is
 * tapped. onCreate inflates the layout, looks up the container and attaches the click listener.
 * initExcuteData runs last and currently does nothing. onResume and onPause report page start and
 * end to analytics.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;

public class AlertOpenActivity extends Activity {
	
	private LinearLayout appOpenLay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_open);
		findView();
		initListener();
		initExcuteData();
	}
	
	private void findView(){
		appOpenLay = (LinearLayout)findViewById(R.id.app_openning_lay);
	}
	
	
	/**
	 * The tap anywhere on the container is the only way this screen finishes itself.
	 */
	private void initListener(){
		appOpenLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertOpenActivity.this.finish();
			}
		});
	}
	
	private void initExcuteData(){
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getResources().getString(R.string.page_AlertOpenActivity));
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getResources().getString(R.string.page_AlertOpenActivity));
		MobclickAgent.onResume(this);
	}
}
