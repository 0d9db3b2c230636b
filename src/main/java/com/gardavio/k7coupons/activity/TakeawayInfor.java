/*
 * Shows the text passed in the "info" extra in one TextView under a fixed title, and reports page
 * start and end to analytics outside production mode.
 */
package com.gardavio.k7coupons.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.modelActity.ModelActivity;

public class TakeawayInfor extends ModelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setContentView(R.layout.activity_takeaway_infor);
		setTitle(getResources().getString(R.string.title_activity_takeaway_infor));
		String content=getIntent().getStringExtra("info");
		TextView txtContent=(TextView) findViewById(R.id.txtContent);
		// A missing extra gives null, which TextView shows as empty text.
		txtContent.setText(content);
	}
	
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageEnd(getResources().getString(R.string.title_activity_takeaway_infor));
			MobclickAgent.onPause(this);
		}
	};
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.title_activity_takeaway_infor));
			MobclickAgent.onResume(this);
		}
	}
}
