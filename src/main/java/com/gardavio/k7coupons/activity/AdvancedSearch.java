package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.modelActity.ModelActivity;

/**
 * Search hub: each button opens one search screen. This screen is not finished, so Back returns
 * here.
 */
public class AdvancedSearch extends ModelActivity {
	private ImageView searchBenfitBtn;
	private ImageView searchGroupBtn;
	private ImageView searchStoreBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onError(this);
		}
		setTitle(getResources().getString(R.string.page_AdvancedSearch));
		setContentView(R.layout.advanced_search);
		findView();
		// Listeners are attached after findView because they use the fields it fills.
		initListener();
	}
	
	private void findView() {
		searchBenfitBtn = (ImageView) findViewById(R.id.as_benefit_btn);
		searchGroupBtn = (ImageView) findViewById(R.id.as_group_btn);
		searchStoreBtn = (ImageView) findViewById(R.id.as_store_btn);
	}

	
	private void initListener() {
		//搜优惠
		searchBenfitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AdvancedSearch.this,PrivilegeSearchAcitivity.class);
				startActivity(intent);
			}
		});
		//搜团购
		searchGroupBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AdvancedSearch.this,GroupSearchActivity.class);
				startActivity(intent);
			}
		});
		//搜商家
		searchStoreBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AdvancedSearch.this,SearchStore.class);
				startActivity(intent);
			}
		});
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL) {
			// The page name matches onResume's so the analytics start and end calls pair. They run
			// only when PRODUCTION_MODEL is false.
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_AdvancedSearch));
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL) {
			MobclickAgent.onPageStart(getResources().getString(R.string.page_AdvancedSearch));
			MobclickAgent.onResume(this);
		}
	}
}
