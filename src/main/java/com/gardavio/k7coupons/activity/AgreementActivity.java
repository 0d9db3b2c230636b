package com.gardavio.k7coupons.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.modelActity.ModelActivity;

/** 
 * 用户协议界面
 */
public class AgreementActivity extends ModelActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The agreement text comes from the layout. initExcuteData does nothing.
		super.setContentView(R.layout.greement);
		setTitle(getResources().getString(R.string.page_AgreementActivity));
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		initExcuteData();
	}

	private void initExcuteData() {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			// The same page-name resource is used in onResume so analytics pair the calls. They
			// run only outside production mode.
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_AgreementActivity));
			MobclickAgent.onPause(this);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.page_AgreementActivity));
			MobclickAgent.onResume(this);
		}
	}

}
