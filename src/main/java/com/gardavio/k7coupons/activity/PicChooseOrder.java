/*
 * Pages through the dishes of one menu category, one fragment per dish, starting at orderPos. The
 * dish list arrives as JSON in the "data" extra, together with running totals for item count, cost
 * and a menu count. Fragments report adds and removals through onArticleSelected and praise
 * changes through onPraise, and both update the shared list and totals. The back button and back
 * key return the updated list and totals to the caller as RESULT_OK, while page changes refresh
 * the title and the "n/total" indicator.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.view.MarqueeText;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个activity是一个包含多个Fragment的ViewPager界面。
 */
public class PicChooseOrder extends FragmentActivity implements
		ViewPager.OnPageChangeListener, MyFragment.OnHeadlineSelectedListener, View.OnClickListener {

	MyPageAdapter pageAdapter;
	private MarqueeText tvTitle;
	private TextView txtPage;
	private List<Food> list;
	/**
	 * Total item count for the whole order, carried in and out through the "count" key.
	 */
	private double allCount;// 所点参数
	private Double allcost;
	/**
	 * Changed together with allCount and returned under "menu".
	 */
	private Double menuCont;
	/**
	 * Stamped on each changed Food as its father ID and returned under "pos".
	 */
	private int fatherpos;// 从父类中传进的点的参数
	/**
	 * Index of the dish to open on, also passed to every fragment.
	 */
	private int orderPos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picchooseorder_layout);
		init();
	}

	private void init() {
		try {
			allcost = getIntent().getDoubleExtra("cost", 0.00D);
			allCount = getIntent().getDoubleExtra("count", 0);
			menuCont = getIntent().getDoubleExtra("menu", 0.00D);
			fatherpos = getIntent().getIntExtra("fatherpos", 0);
			String dataJson = getIntent().getStringExtra("data");
			orderPos = getIntent().getIntExtra("orderPos", 0);
			// TypeToken keeps the generic element type, so Gson builds Food objects rather than
			// plain maps.
			list = new Gson().fromJson(dataJson,
					new TypeToken<List<Food>>() {
			}.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		txtPage = (TextView) findViewById(R.id.txtPage);

		tvTitle = (MarqueeText) (TextView) findViewById(R.id.txtHeadline);
		findViewById(R.id.btnModelBack).setOnClickListener(this);
		List<Fragment> fragments = getFragments();
		pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// The indicator is 1-based: orderPos 2 in a list of 5 shows "3/5".
		txtPage.setText((orderPos + 1) + "/" + list.size());
		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(orderPos);

		pager.setOnPageChangeListener(this);
		tvTitle.setText(list.get(orderPos).getName());
		tvTitle.startMarquee(6);
	}

	// 设置Fragment
	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();
		// Each fragment gets its own index, so its callbacks carry positions that point straight
		// into list.
		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);
			fList.add(MyFragment.newInstance(i, food.getImageBigUrl(),
					food.getPraiseCount(), food.getDishesDesc(),
					food.isSelected(), food.getID(), food.getOrderCount(),
					food.getSoldOut(), orderPos));
		}
		return fList;
	}

	/**
	 * Serves fragments that are all built beforehand, in list order.
	 */
	private class MyPageAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Keeps the title and page indicator in step with the dish on screen.
	 */
	@Override
	public void onPageSelected(int position) {
		tvTitle.setText(list.get(position).getName());
		txtPage.setText((position + 1) + "/" + list.size());
	}

	/**
	 * Updates the shared Food in place, so the JSON sent back at close carries the new selection
	 * and order count.
	 */
	@Override
	public void onArticleSelected(int position, Boolean selectState,
			boolean isAdd) {
		Food food = list.get(position);
		food.setFatherId(fatherpos);
		food.setPos(position);
		food.setSelected(selectState);
		// Adding raises allCount, menuCont and the dish order count by one and combines the price
		// into allcost through DoubleAdd.add; removing does the reverse through DoubleAdd.sub.
		if (isAdd) {
			allCount++;
			allcost = DoubleAdd.add(allcost, food.getPrice());
			menuCont++;
			food.setOrderCount(food.getOrderCount() + 1);
		} else {
			allCount--;
			allcost = DoubleAdd.sub(allcost, food.getPrice());
			menuCont--;
			food.setOrderCount(food.getOrderCount() - 1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnModelBack:
			// The caller reads these keys, and the position comes back as "pos" although it
			// arrived as "fatherpos".
			Bundle bundle = new Bundle();
			bundle.putDouble("count", allCount);
			bundle.putDouble("cost", allcost);
			bundle.putString("data", new Gson().toJson(list));
			bundle.putInt("pos", fatherpos);
			bundle.putDouble("menu", menuCont);
			// The intent only carries data back through setResult; this screen does not start it.
			Intent intent = new Intent(this, FoodMenuActivity_.class);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key sends the same result as tapping the back button.
			onClick(findViewById(R.id.btnModelBack));
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPraise(int pos, String onPraiseCount) {
		// Stores the new praise count on the dish so it is kept in the returned list.
		list.get(pos).setPraiseCount(onPraiseCount);
	}
}
