/*
 * Shows a cart of dishes passed in by intent as JSON, keeps running totals of item count and cost
 * plus a rounded per-person price, and places a pre-order. init reads the extras, parses the JSON
 * into the Food list shared with the adapter, then fills the totals. Adapter callbacks PicOnclick
 * and minusCallBack keep the totals in step with the list. btnNext hands the current cart back to
 * VipFoodMenuActivity_ for editing. layoutSave, and a successful login result, call UnderPreOrder
 * with this activity as listener; getData handles a PreOrderItem reply by storing it under key "0"
 * in the app context map and opening VipStore_.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderDishAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.model.DishOrders;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.startIntent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_car)
public class VipOrDerCarActivity extends ModelActivity implements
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

	@ViewById
	EditText edtMark;

	private List<Food> list;
	private String mBid;
	/**
	 * Count is kept as a Double and changed through DoubleAdd, so it displays with a decimal, e.g.
	 * 3 items show as "3.0".
	 */
	private Double allCount;
	private Double allCost;

	List<DishOrders> DishList;

	/**
	 * Serializes the current list through formateToStr and sends it with the business id, diner
	 * count and remark text.
	 */
	@Click
	void layoutSave() {
		new ServerFactory().getServer().UnderPreOrder(this, mBid, peo + "",
				edtMark.getText().toString(), formateToStr(list), "", this,
				null);
	}

	/**
	 * getIntentData must run before initListData, because it fills listData, and before the totals
	 * are drawn, because it sets allCount, allCost and peo.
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
		// Per-person price is allCost / peo rounded by Math.rint, which rounds halves to even:
		// 50.0 for 3 people gives 16.67, shown as 17 plus the unit string.
		tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
				+ getResources().getString(R.string.food_sum_money_unit));

		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText("修改菜单");
		btnNext.setTextSize(18f);

	}

	/**
	 * Missing extras default to count and cost 0 and one diner; the remark field is only filled
	 * when a "mark" extra exists.
	 */
	private void getIntentData() {

		mBid = this.getIntent().getStringExtra("bid");

		listData = this.getIntent().getStringExtra("listdata");
		allCount = this.getIntent().getDoubleExtra("allcount", 0);
		allCost = this.getIntent().getDoubleExtra("allcost", 0);
		peo = this.getIntent().getIntExtra("peo", 1);

		if (this.getIntent().getStringExtra("mark") != null) {
			edtMark.setText(this.getIntent().getStringExtra("mark"));
		}

	}

	/**
	 * With no list JSON the method returns early, leaving list null and the adapter unset; any
	 * exception while parsing or binding is caught and ignored.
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

	@Click
	void btnModelBack() {

		this.finish();
	}

	/**
	 * Starts from the incoming extras, so the bid and any other passed values are carried along,
	 * then overwrites list, totals, diner count and remark before opening the menu screen.
	 */
	@Click
	void btnNext() {

		Bundle b = this.getIntent().getExtras();
		b.putString("listdata", new Gson().toJson(list));
		b.putDouble("allcount", allCount);
		b.putDouble("allcost", allCost);
		b.putInt("peo", peo);
		b.putString("mark", edtMark.getText().toString());
		new startIntent(this, VipFoodMenuActivity_.class, b);
	}

	/**
	 * Back closes through btnModelBack, and the key is still passed to the superclass afterwards.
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

		// Builds one DishOrders per Food, with order count, dish ID and set-meal flag as strings
		// and an empty size ID, then Gson turns them into a JSON array; a Food ordered twice gives
		// dishesCount "2".
		List<DishOrders> dishOrders = new ArrayList<DishOrders>();
		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);
			DishOrders dOrders = new DishOrders();
			dOrders.setDishesCount(food.getOrderCount() + "");
			dOrders.setDishesID(food.getID());
			dOrders.setIsSetMeal(food.getIsSetMeal() + "");
			dOrders.setDishSizeID("");

			dishOrders.add(dOrders);
		}

		Gson gson = new Gson();
		return gson.toJson(dishOrders);
	}

	/**
	 * childId indexes list directly; each tap adds one item and that food's price, then redraws
	 * all three totals.
	 */
	@Override
	public void PicOnclick(int fatherId, int childId) {
		Food food = list.get(childId);
		allCount = DoubleAdd.add(allCount, 1.0);
		allCost = DoubleAdd.add(allCost, food.getPrice());
		tvNum.setText(String.valueOf(allCount));
		tvMoney.setText(allCost + "");

		tvPerPrice.setText((int) Math.rint((allCost / (double) peo))
				+ getResources().getString(R.string.food_sum_money_unit));
	}

	/**
	 * Subtracts one item and its price; the food is dropped from the list and the adapter
	 * refreshed once its order count reads 0, and an emptied cart closes the screen.
	 */
	@Override
	public void minusCallBack(int FatherPosition, int childId) {
		Food food = list.get(childId);
		allCount = DoubleAdd.sub(allCount, 1.0);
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
	 * Only a PreOrderItem reply acts: it shows a toast, sets the "mymenu" point to 1, leaves the
	 * order in the shared map under "0" for the next screen, opens VipStore_ at position 2 and
	 * closes this one.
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
			Intent intent = new Intent(this, VipStore_.class);
			intent.putExtra("position", 2);
			this.startActivity(intent);
			this.finish();
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	/**
	 * After a successful login with a member user present, the pre-order is resubmitted with the
	 * same arguments as layoutSave. Request 100 with RESULT_OK instead updates the diner count,
	 * which defaults to 1 if absent, recomputes the per-person price and relabels btnNext with
	 * that count.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
			if (getAppContext().getMemberUser() != null) {

				new ServerFactory().getServer().UnderPreOrder(this, mBid,
						peo + "", edtMark.getText().toString(),
						formateToStr(list), "", this, null);

			}
		}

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
	 * Page analytics start under the cart title on resume and end under the same title in onPause.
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
