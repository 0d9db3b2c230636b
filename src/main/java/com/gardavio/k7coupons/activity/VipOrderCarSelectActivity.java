/*
 * Shows the same dish cart as a picker that returns to the menu instead of ordering from its own
 * buttons. It reads the list, totals and diner count from intent extras and keeps them in step as
 * the adapter reports taps. btnNext opens SelectPeopleActivity_ for request 100, and
 * onActivityResult applies the chosen count to the per-person price and button label. Back, the
 * back key, or an emptied cart packs the state into a result with code 800 and finishes. getData
 * handles a PreOrderItem by storing it under key "0" in the shared map and opening either the
 * order detail or the VIP store, depending on the "isVip" extra.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderDishAdapter;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.model.DishOrders;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_car)
public class VipOrderCarSelectActivity extends ModelActivity implements
		FoodMenuItem.foodMenuCallBack, BaseFinal.GetDataListener {

	/***
	 * 选择就餐人数
	 */
	private int peo = 1;
	@ViewById
	TextView tvMoney, tvNum, tvPerPrice;

	@ViewById
	Button btnNext;

	@ViewById
	ListView listView;

	@Bean
	OrderDishAdapter adapter;

	private String listData;

	private List<Food> list;
	private String mBid;
	/**
	 * Unlike allCost, the count is an int changed with ++ and --, so it shows without a decimal,
	 * e.g. "3".
	 */
	private int allCount;
	private Double allCost;
	private String UniqueID;

	/**
	 * 下预订单 菜单编号 菜单份数 是否为套餐 套餐大小
	 */
	List<DishOrders> DishList;

	/**
	 * getIntentData must run before initListData and before the totals are drawn. The button shows
	 * the diner count, e.g. 2 followed by the people-unit string.
	 */
	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.food_car_title_txt));
		/**
		 * 获取 从上一个页面传递过来的数据
		 */
		getIntentData();

		initListData();

		tvMoney.setText(allCost + "");
		tvNum.setText(allCount + "");
		// Per-person price is allCost / peo rounded by Math.rint, halves going to even: 45.0 for 2
		// people gives 22.5, shown as 22.
		tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
				+ getResources().getString(R.string.food_sum_money_unit));

		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText(peo + getResources().getString(R.string.my_queue_person));
		btnNext.setTextSize(18f);

	}

	/**
	 * Missing extras default to count and cost 0 and one diner.
	 */
	private void getIntentData() {

		mBid = this.getIntent().getStringExtra("bid");

		listData = this.getIntent().getStringExtra("listdata");
		allCount = this.getIntent().getIntExtra("allcount", 0);
		allCost = this.getIntent().getDoubleExtra("allcost", 0);
		peo = this.getIntent().getIntExtra("peo", 1);
		UniqueID = getIntent().getStringExtra("UniqueID");
	}

	/**
	 * With no list JSON the list stays null and the adapter is never bound; parse or bind
	 * exceptions are swallowed.
	 */
	private void initListData() {

		try {
			if (listData == null || listData.equals(""))
				return;

			Gson gson = new Gson();

			list = gson.fromJson(listData, new TypeToken<List<Food>>() {
			}.getType());

			listView.setAdapter(adapter);
			adapter.upData(list, this);
		} catch (Exception e) {
		}

	}

	/**
	 * Packs diner count, totals and the list JSON into a fresh bundle and returns them with result
	 * code 800 to the activity that started this one. An emptied list goes back as "[]".
	 */
	@Click
	void btnModelBack() {
		Bundle b = new Bundle();
		b.putInt("peo", peo);

		b.putInt("allcount", allCount);
		b.putDouble("allcost", allCost);
		b.putString("listdata", new Gson().toJson(list));

		Intent i = new Intent(this, VipFoodMenuActivity_.class);
		i.putExtras(b);
		setResult(800, i);
		this.finish();
	}

	/**
	 * Opens the diner picker with "isStore" set to "1"; its answer comes back through
	 * onActivityResult under request 100.
	 */
	@Click
	void btnNext() {

		Bundle b = new Bundle();
		b.putString("isStore", "1");
		new startActivityForResult(this, SelectPeopleActivity_.class, 100, b);
	}

	/**
	 * Back sets the 800 result and finishes before the key is passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			btnModelBack();
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 下预订单 菜单编号 菜单份数 是否为套餐 套餐大小
	 */
	private String formateToStr(List<Food> list) {

		// One DishOrders per Food carrying order count, dish ID and set-meal flag as strings; the
		// size ID is never set here. The list is returned as a Gson JSON array.
		List<DishOrders> dishOrders = new ArrayList<DishOrders>();
		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);
			DishOrders dOrders = new DishOrders();
			dOrders.setDishesCount(food.getOrderCount() + "");
			dOrders.setDishesID(food.getID());
			dOrders.setIsSetMeal(food.getIsSetMeal() + "");
			dOrders.setDishesCount(food.getOrderCount() + "");
			dishOrders.add(dOrders);
		}

		Gson gson = new Gson();
		return gson.toJson(dishOrders);
	}

	/**
	 * childId indexes list directly; each tap adds one to the count and the food's price to the
	 * cost, then all three totals are redrawn.
	 */
	@Override
	public void PicOnclick(int fatherId, int childId) {
		Food food = list.get(childId);

		allCount++;
		allCost = DoubleAdd.add(allCost, food.getPrice());
		tvNum.setText(String.valueOf(allCount));
		tvMoney.setText(allCost + "");

		tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
				+ getResources().getString(R.string.food_sum_money_unit));
	}

	/**
	 * Removes one item and its price; a food whose order count reads 0 is dropped and the adapter
	 * refreshed, and an empty cart returns to the menu through btnModelBack.
	 */
	@Override
	public void minusCallBack(int FatherPosition, int childId) {
		Food food = list.get(childId);
		allCount--;
		allCost = DoubleAdd.sub(allCost, food.getPrice());

		if (food.getOrderCount() == 0) {
			list.remove(childId);
			adapter.upData(list, this);
		}

		tvNum.setText(String.valueOf(allCount));
		tvMoney.setText(String.valueOf(allCost));
		tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
				+ getResources().getString(R.string.food_sum_money_unit));
		if (list.size() == 0) {
			this.btnModelBack();
		}
	}

	/**
	 * For a PreOrderItem, shows a toast, sets the "mymenu" point and leaves the order under key
	 * "0". Without a true "isVip" extra it opens OrderDetailActivity_, otherwise VipStore_ at
	 * position 2, and closes either way.
	 */
	@Override
	public void getData(Object data, String type) {
		if (data != null && (data instanceof PreOrderItem)) {
			PreOrderItem order = (PreOrderItem) data;
			BinGoToast.showToast(AppContext.getInstance(), "预点成功", Toast.LENGTH_SHORT);
			/**
			 * 此处说明 已经有 下单成功的 外卖 我的外卖 显示角标
			 */
			new DbMyPoint(this).setPoint("mymenu", 1);
			getAppContext().hashMap.put("0", order);
			if (!this.getIntent().getBooleanExtra("isVip", false)) {
				new startIntent(this, OrderDetailActivity_.class);
				this.finish();
			} else {
				Intent intent = new Intent(this, VipStore_.class);
				intent.putExtra("position", 2);
				this.startActivity(intent);
				this.finish();
			}
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The diner count defaults to 1 if the result carries none; only the per-person price and
		// button label are refreshed, since the totals do not depend on it.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

			peo = data.getIntExtra("peo", 1);

			tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
					+ getResources().getString(R.string.food_sum_money_unit));
			btnNext.setText(peo
					+ getResources().getString(R.string.my_queue_person));

		}
	}

	@Override
	public void AddCallBack(int fatherId, int childId) {

	}

	/**
	 * Analytics page start and end share the cart title string between onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart(getResources().getString(
						R.string.food_car_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.food_car_title_txt));
		MobclickAgent.onPause(this);
	}

	@Override
	public void Open(Food food) {

	}

	@Override
	public void Close(Food food) {

	}
}
