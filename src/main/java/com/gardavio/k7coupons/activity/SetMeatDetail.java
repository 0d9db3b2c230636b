/*
 * Lists the dishes of one set meal under its name; the meal is taken from the app context's map
 * under key "0", and the OK button closes the screen. Analytics page tracking starts in onResume
 * and ends in onPause.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SetMeatDetailAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.model.TDish;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatdetail_layout)
public class SetMeatDetail extends Activity {
	@Bean
	SetMeatDetailAdapter adapter;
	@ViewById
	ListView listview;
	@ViewById
	TextView tvName;
	private TDish dish;

	@Click
	void tvOk() {
		finish();
	}

	@AfterViews
	void init() {
		dish = (TDish) AppContext.getInstance().hashMap.get("0");
		// The whole map is cleared right after reading, so the caller must put the dish in just
		// before starting this screen.
		AppContext.getInstance().hashMap.clear();
		listview.setAdapter(adapter);
		adapter.updata(dish.getSetMealList());
		tvName.setText(dish.getDishesName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_SetMeatDetail)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.page_SetMeatDetail));
		MobclickAgent.onPause(this);
	}
}
