/*
 * Shows the dishes just picked on the menu screen in a top list and, when an order id is given,
 * the order already placed for it in a bottom list, with totals that add both together. init
 * parses the picked dishes into display rows, then getHasDown either requests the placed order or
 * shows the local totals at once. Server replies arrive in getData or getDataError, and the type
 * tag tells the order fetch ("") apart from the submission (DOWNORDER). layoutScan submits the
 * picked dishes. Back or modify hands the dishes and totals back to the menu screen.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.AddFoodTopAdapter;
import com.gardavio.k7coupons.adapter.AddFoodbottomAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.model.CreateExOrderInfo;
import com.gardavio.k7coupons.model.ExOrderDishes;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ScanOrderDetailChangFood;
import com.gardavio.k7coupons.view.HeightListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.addfood_layout)
public class AddFoodActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	TextView tvTableNum;

	@ViewById
	RelativeLayout layoutOut;

	@ViewById
	TextView tvNum;

	@ViewById
	TextView tvRmb;

	@Bean
	AddFoodTopAdapter adapter_top;

	@ViewById
	HeightListView lvTop;

	@ViewById
	HeightListView lvBottom;

	@Extra
	String listdata, totalMoeny, deskid;

	@Extra
	int peo;

	@Extra
	String ExOrderCode;
	@Extra
	String preOrderID;
	@Bean
	AddFoodbottomAdapter adapter_bottom;

	/**
	 * Tag passed as the request type in subit; getData compares against it to tell the submit
	 * reply from the order fetch.
	 */
	private final String DOWNORDER = "downorder";

	/**
	 * Rows for the top adapter: a header row, the dishes, the expanded default set-meal
	 * components, then a footer row.
	 */
	private List<Food> foods_show;
	/**
	 * Filled from the "allcount"/"allcost" intent extras, defaulting to 0 when absent.
	 */
	private Double allCount, allCost;

	@Extra
	String bid;
	@Extra
	String orderId;
	@Extra
	String alreadBook;

	/**
	 * The parsed dishes without header, footer or component rows; this is what gets submitted and
	 * returned to the menu screen, and it stays null when listdata is empty.
	 */
	private List<Food> foods;

	// 列表项类型
	private final int ADD_HEAD = 1;
	/**
	 * Row types are assigned by content, not only by kind: a single dish with tags gets
	 * NORMAL_DISH, while a single dish without tags is shown with the GROUP_DISH layout just like
	 * a set meal.
	 */
	private final int NORMAL_DISH = 2;
	private final int GROUP_DISH = 3;
	private final int GROUP_DISH_CHILD = 4;
	private final int GROUP_DISH_CHILD_NOCOOK = 5;
	private final int ADD_BOTTOM = 6;

	@Click
	void layoutModify() {
		btnModelBack();
	}

	/**
	 * With an order id the fetch is asynchronous and the totals are written later in getData;
	 * without one the local totals are shown immediately.
	 */
	private void getHasDown() {
		// 没有列表，要从服务器取
		if (orderId != null && !orderId.equals("")) {
			new ServerFactory().getServer().GetDeskOrderByOrderID(this, orderId, this, "");
		} else {
			tvNum.setText(DoubleAdd.getmun(allCount));
			tvRmb.setText(DoubleAdd.getmun(allCost));
			layoutOut.setVisibility(View.VISIBLE);
		}
	}

	@AfterViews
	void init() {

		setTitle(this.getResources().getString(R.string.page_AddFoodActivity));

		foods_show = new ArrayList<Food>();

		lvTop.setAdapter(adapter_top);
		lvBottom.setAdapter(adapter_bottom);
		lvTop.setDivider(null);
		lvBottom.setDivider(null);
		// Must run before sortData, because the footer row takes its price from allCost.
		getIntentData();
		if (listdata != null && !listdata.equals("")) {
			sortData();
		}
		getHasDown();

	}

	private void sortData() {
		Food head = new Food();
		head.setName("新增菜品");
		head.setItemType(ADD_HEAD);
		foods_show.add(0, head);
		// The anonymous TypeToken subclass keeps the List<Food> generic type so Gson builds Food
		// objects rather than maps.
		List<Food> temp = new Gson().fromJson(listdata, new TypeToken<List<Food>>() {
		}.getType());
		foods = temp;
		// Example: a set meal with three components of which two are default gives three rows: the
		// set meal, then its two default components.
		for (int i = 0; i < temp.size(); i++) {
			Food t = temp.get(i);
			if (t.getIsSetMeal() == 1) {
				// 套菜
				t.setItemType(GROUP_DISH);
				foods_show.add(t);
				// 套菜添加子菜
				List<SetMealExperienceDtos> child_dish = t.getSetMealExperienceDtos();
				if (child_dish != null && child_dish.size() > 0) {
					for (int j = 0; j < child_dish.size(); j++) {
						SetMealExperienceDtos tm = child_dish.get(j);
						if (tm != null && tm.isIsDefault() == true) {
							// Components become new Food rows copied field by field, so the
							// set-meal object in foods keeps its own component list unchanged.
							Food tf = new Food();
							// A component with a non-empty already-shown tag list gets
							// GROUP_DISH_CHILD; otherwise it gets GROUP_DISH_CHILD_NOCOOK.
							if (tm.getAlreadyShowDishTagDTO() != null && tm.getAlreadyShowDishTagDTO().size() != 0)
								tf.setItemType(GROUP_DISH_CHILD);
							else
								tf.setItemType(GROUP_DISH_CHILD_NOCOOK);
							tf.setID(tm.getID());
							tf.setDishID(tm.getDishID());
							tf.setName(tm.getName());
							tf.setPrice(tm.getPrice());
							tf.setDishSizeName(tm.getDishSizeName());
							tf.setDishSizePrice(tm.getDishSizePrice());
							tf.setUnit(tm.getUnit());
							tf.setAmount(tm.getAmount());
							tf.setAddtionPrice(tm.getAddtionPrice());
							tf.setImageUrl(tm.getImageUrl());
							tf.setGroupName(tm.getGroupName());
							tf.setIsDefault(tm.isIsDefault());
							tf.setDishTags(tm.getDishTags());
							tf.setAlreadTagList(tm.getAlreadyShowDishTagDTO());
							foods_show.add(tf);
						}
					}
				}
			} else {
				// 普通菜
				if (t.getAlreadTagList() != null && t.getAlreadTagList().size() != 0) {

					t.setItemType(NORMAL_DISH);
				} else {

					t.setItemType(GROUP_DISH);
				}
				// t is the same object held in foods, so this unit change also reaches the
				// submitted order and the JSON sent back to the menu.
				if(t.getIsWeight()==1)
				{
					t.setUnit("份");
				}

				foods_show.add(t);
			}
		}
		// 加尾部数据
		Food model = new Food();
		// The footer row carries the local total cost as its price.
		model.setPrice(allCost);
		model.setItemType(ADD_BOTTOM);
		foods_show.add(model);
		adapter_top.updata(foods_show);
	}

	@Click
	void layoutScan() {
		subit(foods);
	}

	@Override
	public void getData(Object data, String type) {

		layoutOut.setVisibility(View.VISIBLE);
		// The fetched order's counts are added to the local ones; e.g. 3 placed dishes costing
		// 45.0 plus 2 picked costing 20.0 display as 5 and 65.0.
		if (data != null && data instanceof OrderDishSuccess && type.equals("")) {
			dishSuccess = (OrderDishSuccess) data;
			sortOrderedData(dishSuccess);
			tvTableNum.setText(dishSuccess.getDeskName());
			tvNum.setText(DoubleAdd.getmun(DoubleAdd.add(dishSuccess.getDishesCount(), allCount)));
			tvRmb.setText(DoubleAdd.getmun(DoubleAdd.add(dishSuccess.getMoney(), allCost)));

		} else if (data != null && data instanceof OrderDishSuccess && type != null && DOWNORDER.equals(type)) {

			// On a successful submit the result object is handed over through the app-wide hashMap
			// under "0", and this screen finishes so Back does not return to it.
			DbMyPoint myPoint = new DbMyPoint(this);
			myPoint.setPoint("mymenu", 1);

			OrderDishSuccess item = (OrderDishSuccess) data;
			Intent intent = new Intent(AddFoodActivity.this, OrderSuccessActivity_.class);
			intent.putExtra("orderId", item.getiD());
			getAppContext().hashMap.put("0", item);
			this.startActivity(intent);
			finish();
		}

	}

	private OrderDishSuccess dishSuccess;

	/**
	 * Builds the bottom list from the placed order: a header row, then each detail line, typed
	 * with the same rule as the top list (set meal, or untagged single dish, → GROUP_DISH; tagged
	 * single dish → NORMAL_DISH).
	 */
	private void sortOrderedData(OrderDishSuccess model) {
		List<OrderDetail> data_show = model.getOrderDetail();
		List<OrderDetail> temp = new ArrayList<OrderDetail>();
		OrderDetail head = new OrderDetail();
		head.setItemType(ADD_HEAD);
		head.setDishName("已下单");
		temp.add(head);

		for (int i = 0; i < data_show.size(); i++) {
			OrderDetail t = data_show.get(i);
			int type;
			if (t.getIsSetMeal() == 1) {
				type = GROUP_DISH;
			} else {
				type = NORMAL_DISH;
			}

			switch (type) {
			case NORMAL_DISH:
				if (t.getDishTags() != null && t.getDishTags().size() != 0) {

					t.setItemType(NORMAL_DISH);
				} else {
					t.setItemType(GROUP_DISH);
				}
				temp.add(t);
				break;

			case GROUP_DISH:
				// 套菜
				t.setItemType(GROUP_DISH);
				temp.add(t);
				break;

			default:
				break;
			}
		}
		adapter_bottom.updata(temp);
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		layoutOut.setVisibility(View.VISIBLE);
		// The local totals are written only if no order was fetched earlier, so a later failure
		// does not overwrite combined totals already shown.
		if (dishSuccess == null) {
			tvNum.setText(DoubleAdd.getmun(allCount));
			tvRmb.setText(DoubleAdd.getmun(allCost));
		}
		Toast.makeText(this, getResources().getString(R.string.takeAway_unnet), Toast.LENGTH_SHORT).show();
	}

	@Click
	void btnModelBack() {
		Bundle bundle = new Bundle();
		bundle.putInt("peo", peo);
		bundle.putDouble("allcount", allCount);
		bundle.putDouble("allcost", allCost);
		bundle.putString("listdata", new Gson().toJson(foods));
		Intent intent = new Intent(AddFoodActivity.this, FoodMenuActivity_.class);
		intent.putExtras(bundle);
		setResult(800, intent);
		finish();
	}

	private void getIntentData() {
		allCount = getIntent().getDoubleExtra("allcount", 0);
		allCost = getIntent().getDoubleExtra("allcost", 0);
	}

	/**
	 * Null or empty ids are replaced with a fixed all-zero id string before the request is built;
	 * the member id is empty when no user is logged in, and the reply comes back to getData tagged
	 * DOWNORDER.
	 */
	private void subit(List<Food> list) {
		if (preOrderID == null || preOrderID.equals("")) {
			preOrderID = "00000000-0000-0000-0000-000000000000";
		}

		if (orderId == null || orderId.equals("")) {
			orderId = "00000000-0000-0000-0000-000000000000";
		}

		List<ExOrderDishes> dishOrders = new ScanOrderDetailChangFood().FoodSuitModel(list);
		CreateExOrderInfo dishesOrder = new CreateExOrderInfo(getAppContext().getMemberUser() == null ? "" : getAppContext().getMemberUser().getMID(), peo, deskid, bid, orderId, "", ExOrderCode, preOrderID, dishOrders);
		new ServerFactory().getServer().UnderPreOrderByUserID(this, dishesOrder, this, DOWNORDER);

	}
	
	/**
	 * Page start/end and resume/pause are reported to analytics in matching pairs with onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getResources().getString(R.string.page_AddFoodActivity));
		MobclickAgent.onResume(this); 
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getResources().getString(R.string.page_AddFoodActivity));
		MobclickAgent.onPause(this); 
	} 
}
