/*
 * Shows the dish cart passed in from the menu screen, keeps its totals in step with edits, and
 * sends it on as a pre-order or a scan order. The launching Intent supplies a JSON list of Food
 * plus count, cost and diner totals. list is the shared state: adapter callbacks (PicOnclick,
 * minusCallBack) and results from child screens change it in place. Child screens exchange data
 * through getAppContext().hashMap, and setListviewData then rebuilds what the adapter shows.
 * Server replies arrive in getData, which re-enables the submit buttons and, for order results,
 * routes into onActivityResult under request code 1.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.OrderDishAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.contor.FoodContor;
import com.gardavio.k7coupons.dal.DbMyPoint;
import com.gardavio.k7coupons.groupview.FoodMenuItem;
import com.gardavio.k7coupons.model.CreateExOrderInfo;
import com.gardavio.k7coupons.model.D_ExOrderDish;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.model.DishOrders;
import com.gardavio.k7coupons.model.ExOrderDishes;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDishSuccess;
import com.gardavio.k7coupons.model.PreOrderItem;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ScanOrderDetailChangFood;
import com.gardavio.k7coupons.utils.startActivityForResult;
import com.gardavio.k7coupons.utils.startIntent;
import com.gardavio.k7coupons.view.PreOrderDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.order_car)
public class OrderCarActivity extends ModelActivity implements FoodMenuItem.foodMenuCallBack,
		BaseFinal.GetDataListener {
	/**
	 * Diner count, read from the Intent with a default of 1 and replaced by the result of
	 * SelectPeopleActivity (request 100); every per-person price divides allCost by it.
	 */
	private int peo = 1;
	private int pos;
	/**
	 * Running totals, seeded from the Intent and then adjusted step by step on every add, remove
	 * or change rather than recomputed from list.
	 */
	private Double allCount, allCost;// 单点数量，费用
	private String mBid;
	/**
	 * list holds the ordered Food entries and is what gets serialized and submitted; showList is
	 * the display form rebuilt from it by FoodContor; sameSetmeatFoods gathers set-meal entries
	 * sharing one ID for the change screen.
	 */
	private List<Food> list, sameSetmeatFoods, showList;
	private String listData, orderId;
	private FoodContor contor;
	/**
	 * Taken from the Intent extra "type"; only the value SCANSHOP (2) selects the scan-order path
	 * in layoutSuit and the error dialog in getData.
	 */
	private int JUMPTYPE = -1;
	private final int SCANSHOP = 2;
	private PreOrderDialog dialog;

	/**
	 * Request code shared by the weight chooser and the tag/size chooser; both results are handled
	 * by one branch in onActivityResult.
	 */
	public final int CHOOCETAGACTIVITY = 400;
	@ViewById
	LinearLayout layoutSuit, layoutSave;
	List<DishOrders> DishList;
	@ViewById
	Button btnNext;

	@ViewById
	ListView listView;
	@Bean
	OrderDishAdapter adapter;

	@ViewById
	TextView tvNum, tvMoney, tvPerPrice;

	/**
	 * 预点菜品
	 */
	@Click
	void layoutSave() {

		// The button stays disabled until getData or getDataError enables it again, so a second
		// tap cannot send the same pre-order twice.
		layoutSave.setEnabled(false);
		ServerFactory server = new ServerFactory();
		server.getServer().UnderPreOrder(this, mBid, peo + "", "",
				formateToStr(list), preOrderID, this, null);
	}

	@AfterViews
	void init() {

		setTitle(getResources().getString(R.string.food_car_title_txt));
		// getIntentData must run first, because initListData parses the listdata extra it stores
		// and the totals shown next come from the same Intent.
		getIntentData();
		initListData();
		tvMoney.setText(allCost + "");
		tvNum.setText(allCount + "");
		// Math.rint rounds to the nearest integer, with ties going to the even one: allCost 25.0
		// with peo 2 gives 12.5, which shows as 12.
		tvPerPrice.setText((int) Math.rint(allCost / peo)
				+ getResources().getString(R.string.food_sum_money_unit));
		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText(peo + getResources().getString(R.string.my_queue_person));
		btnNext.setTextSize(18.0f);
	}

	@Extra
	String ExOrderCode;
	private String DeskId;
	@Extra
	String preOrderID;

	/**
	 * 得到传参的值
	 */
	private void getIntentData() {
		// These keys are read by hand, while ExOrderCode and preOrderID are filled in by the
		// @Extra injection.
		DeskId = getIntent().getStringExtra("deskid");
		mBid = getIntent().getStringExtra("bid");
		listData = getIntent().getStringExtra("listdata");
		allCount = getIntent().getDoubleExtra("allcount", 0);
		allCost = getIntent().getDoubleExtra("allcost", 0);
		peo = getIntent().getIntExtra("peo", 1);
		JUMPTYPE = getIntent().getIntExtra("type", -1);

	}

	/**
	 * 获得list
	 */
	private void initListData() {
		// If listData is null, empty or fails to parse, the exception is swallowed, list stays
		// null and no adapter is attached.
		try {
			if (listData != null && !listData.equals("")) {

				list = new Gson().fromJson(listData, new TypeToken<List<Food>>() {
				}.getType());
				// Created lazily here and again in PicOnclick, so whichever path runs first
				// supplies the controller.
				if (contor == null) {
					contor = new FoodContor();
				}
				listView.setAdapter(adapter);
				setListviewData();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 设置列表数据
	 */
	private void setListviewData() {
		// showList is rebuilt from the whole of list on every call, and the adapter gets this
		// activity as its callback target.
		showList = contor.setOrderCarListview(list);
		adapter.upData(showList, this);
	}

	@Click
	void btnModelBack() {

		// Hands the current cart back to FoodMenuActivity with result code 800, with list as JSON,
		// so the menu can restore the edited selection.
		Bundle bundle = new Bundle();
		bundle.putInt("peo", peo);
		bundle.putDouble("allcount", allCount);
		bundle.putDouble("allcost", allCost);
		bundle.putString("listdata", new Gson().toJson(list));
		Intent intent = new Intent(this, FoodMenuActivity_.class);
		intent.putExtras(bundle);
		setResult(800, intent);
		finish();
	}

	@Click
	void btnNext() {

		Bundle bundle = new Bundle();
		bundle.putString("isStore", "1");
		// The result comes back as request 100 with resultCode RESULT_OK and carries the new "peo"
		// value.
		new startActivityForResult(this, SelectPeopleActivity_.class, 100, bundle);
	}

	/**
	 * 提交至商家
	 */

	@Click
	void layoutSuit() {
		// The scan path needs a logged-in member with an MID. Without one, ScanLoginActivity opens
		// under request 303, and its 201 result calls layoutSuit again.
		if (JUMPTYPE == SCANSHOP) {
			if (getAppContext().getMemberUser() != null
					&& getAppContext().getMemberUser().getMID() != null) {
				layoutSuit.setEnabled(false);
				subit(list);
			} else {
				ScanLoginActivity_.intent(this).DeskID(DeskId).bid(mBid)
						.startForResult(303);

			}
		}

		else {
			// The non-scan path opens the capture screen under request 1 and leaves the cart in
			// hashMap under "0".
			CaptureActivity_.intent(this).Type(0).mBid(mBid).peo(peo)
					.ExOrderCode(ExOrderCode).startForResult(1);
			getAppContext().hashMap.put("0", list);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through btnModelBack, so result 800 with the cart is set before
		// finishing; the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			btnModelBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 将数据转换为字符串，其中包含了，餐品里的姓名，价钱，数量，尺寸，尺寸ID
	private String formateToStr(List<Food> list) {
		// Builds one D_ExOrderDish per Food in list order and returns the whole list as JSON for
		// UnderPreOrder.
		List<D_ExOrderDish> OrderDishList = new ArrayList<D_ExOrderDish>();
		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);
			D_ExOrderDish Dish = new D_ExOrderDish();
			Dish.setDishID(food.getID());
			Dish.setDishName(food.getName());
			Dish.setPrice(food.getPrice());
			// Weighted dishes (isWeight not 0) send jinCount as the amount; the others send
			// orderCount.
			if (food.getIsWeight() == 0) {
				Dish.setAmount(food.getOrderCount());

			} else {
				Dish.setAmount(food.getJinCount());
			}
			// Size name and ID are only set when a size was chosen.
			if (food.getAlreadExperience() != null) {
				Dish.setDishSizeName(food.getAlreadExperience().getTagName());
				Dish.setDishSizeID(food.getAlreadExperience().getID());
			}
			Dish.setIsSetMeal(food.getIsSetMeal());

			// Tag IDs are collected into a fresh list, so a dish with no tags sends an empty list,
			// not null.
			List<String> listTag = new ArrayList<String>();
			if (food.getAlreadTagList() != null
					&& food.getAlreadTagList().size() > 0) {
				for (int j = 0; j < food.getAlreadTagList().size(); j++) {

					listTag.add(food.getAlreadTagList().get(j).getID());
				}

			}
			Dish.setDishTags(listTag);

			// Stays null for a dish that is not a set meal, so only set meals carry child dishes.
			List<D_ExOrderDish> exDishtList = null;

			if (food.getIsSetMeal() == 1) {
				exDishtList = new ArrayList<D_ExOrderDish>();
				// Only the default components of a set meal are sent, each marked isSetMeal 0 with
				// its own tag IDs and its set-meal ID.
				for (int j = 0; j < food.getSetMealExperienceDtos().size(); j++) {
					SetMealExperienceDtos setmeal = food
							.getSetMealExperienceDtos().get(j);
					if (setmeal.isIsDefault()) {
						D_ExOrderDish tempDish = new D_ExOrderDish();
						tempDish.setDishID(setmeal.getDishID());
						tempDish.setSetMealDishID(setmeal.getID());
						tempDish.setDishName(setmeal.getName());
						tempDish.setPrice(setmeal.getPrice());
						tempDish.setAmount(setmeal.getAmount());
						tempDish.setDishSizeName(setmeal.getDishSizeName());
						tempDish.setIsSetMeal(0);

						List<String> setmeatTag = new ArrayList<String>();
						if (setmeal.getAlreadyShowDishTagDTO() != null
								&& setmeal.getAlreadyShowDishTagDTO().size() > 0) {
							for (int k = 0; k < setmeal
									.getAlreadyShowDishTagDTO().size(); k++) {
								setmeatTag.add(setmeal
										.getAlreadyShowDishTagDTO().get(k)
										.getID());

							}

						}
						tempDish.setDishTags(setmeatTag);

						exDishtList.add(tempDish);
					}
				}
			}

			Dish.setOrderSetMealDish(exDishtList);
			OrderDishList.add(Dish);
		}

		Gson gson = new Gson();
		return gson.toJson(OrderDishList);
	}

	@Override
	public void AddCallBack(int FatherPosition, int childPosition) {

	}

	@Override
	public void minusCallBack(int FatherPosition, int childPosition) {

		// childPosition indexes list directly and FatherPosition is ignored. One unit is removed
		// at the unit price: count 2 at price 18 with allCost 50 becomes count 1 and allCost 32.
		Food food_two = list.get(childPosition);
		allCount = allCount - 1;
		allCost = DoubleAdd.sub(allCost, food_two.getPrice());

		food_two.setOrderCount(DoubleAdd.sub(food_two.getOrderCount(), 1));

		if (food_two.getOrderCount() == 0) {

			list.remove(childPosition);

			setListviewData();
		}

		tvNum.setText(String.valueOf(allCount));

		tvMoney.setText(String.valueOf(allCost));
		tvPerPrice.setText((int) Math.rint(allCost / peo)
				+ getResources().getString(R.string.food_sum_money_unit));
		if (list.size() == 0) {

			btnModelBack();

		}
	}

	@Override
	public void getData(Object data, String type) {
		// Both buttons are re-enabled whatever kind of reply arrived.
		layoutSave.setEnabled(true);
		layoutSuit.setEnabled(true);
		// A pre-order success shows a toast, sets the "mymenu" point flag and stores the reply
		// under "0". It then opens VipStore at position 2 if the isVip extra is set, else
		// OrderDetailActivity.
		if (data != null && data instanceof PreOrderItem) {
			PreOrderItem pre = (PreOrderItem) data;
			BinGoToast.showToast(getApplicationContext(), "预点成功", Toast.LENGTH_SHORT);
			DbMyPoint myPoint = new DbMyPoint(this);
			myPoint.setPoint("mymenu", 1);

			getAppContext().hashMap.put("0", pre);

			Intent inte = getIntent();
			boolean isVip = inte.getBooleanExtra("isVip", false);
			if (isVip) {
				// 进入vip会员中心页面
				Intent intent = new Intent(this, VipStore_.class);
				intent.putExtra("position", 2);
				startActivity(intent);
				finish();
			} else {
				new startIntent(this, OrderDetailActivity_.class);
				finish();
			}

		} else if (data != null && data instanceof OrderDishSuccess) {
			// An order success reuses the request-1 RESULT_OK branch below, which opens
			// OrderSuccessActivity with the order ID.
			OrderDishSuccess pre = (OrderDishSuccess) data;
			Intent intent = new Intent();
			intent.putExtra("orderId", pre.getiD());
			getAppContext().hashMap.put("0", pre);
			onActivityResult(1, Activity.RESULT_OK, intent);
		} else if (data != null && data instanceof DataResult) {
			// A DataResult is only handled in scan mode: its message goes to the request-1,
			// result-201 branch, which shows the failure dialog.
			if (JUMPTYPE == SCANSHOP) {
				DataResult dataResult = (DataResult) data;
				Intent intent = new Intent();
				intent.putExtra("errormsg", dataResult.getMsg());
				onActivityResult(1, 201, intent);
			}

		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// On failure the buttons are only re-enabled; the user can try again.
		layoutSave.setEnabled(true);
		layoutSuit.setEnabled(true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			peo = data.getIntExtra("peo", 1);
			tvPerPrice.setText((int) Math.rint(allCost / peo)
					+ getResources().getString(R.string.food_sum_money_unit));

			btnNext.setText(peo + getResources().getString(R.string.my_queue_person));
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

			orderId = data.getStringExtra("orderId");
			OrderSuccessActivity_.intent(OrderCarActivity.this).orderId(orderId)
					.start();
			this.finish();

		} else if (requestCode == 1 && resultCode == 201) {
			// The dialog is built only once, with the message of the first failure, and the same
			// instance is shown on later ones.
			String htmlString = data.getStringExtra("errormsg");
			if (dialog == null)
				dialog = new PreOrderDialog(this, htmlString,
						R.drawable.order_failed);

			dialog.show();
		} else if (requestCode == 303 && resultCode == 201) {
			// Returning from the login screen with 201 retries the submit only if a member with an
			// MID is now present.
			if (getAppContext().getMemberUser() != null
					&& getAppContext().getMemberUser().getMID() != null) {

				layoutSuit();

			}
		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			// 重新组装当前Food的信息
			List<Food> tempFoodList = (List<Food>) getAppContext().hashMap
					.get("setmeat");
			// Clearing the whole map also drops anything else stored in it, such as the cart under
			// "0".
			getAppContext().hashMap.clear();
			// pos was set by PicOnclick. Every set-meal entry with the selected ID is removed at
			// one unit and its price, then the returned entries are appended at one unit each.
			// Removing two at 30 and adding three at 30 gives count +1 and cost +30.
			Food Slectfood = list.get(pos);
			Iterator<Food> sListIterator = list.iterator();
			while (sListIterator.hasNext()) {
				Food food2 = sListIterator.next();
				if (food2.getIsSetMeal() == 1
						&& food2.getID().equals(Slectfood.getID())) {
					allCount = allCount - 1;
					allCost = DoubleAdd.sub(allCost, food2.getPrice());
					sListIterator.remove();
				}
			}

			list.addAll(tempFoodList);

			for (int i = 0; i < tempFoodList.size(); i++) {
				Food temp = tempFoodList.get(i);
				allCost = DoubleAdd.add(allCost, temp.getPrice());
				allCount = allCount + 1;
			}

			tvMoney.setText(allCost + "");
			tvNum.setText(String.valueOf(allCount));
			setListviewData();
		}

		else if (requestCode == CHOOCETAGACTIVITY
				&& resultCode == Activity.RESULT_OK) {

			// The chooser leaves the picked Food under "FCT", and the entry at pos supplies the
			// original Food it refers back to.
			Food tagfood = (Food) getAppContext().hashMap.get("FCT");
			getAppContext().hashMap.clear();
			tagfood.setOrFood(list.get(pos).getOrFood());

			// Weighted dishes update the totals inside addFoodWeight; others are merged into list
			// first, then added to the totals by their full quantity.
			if (tagfood.getIsWeight() == 1) {
				// 是称重菜
				addFoodWeight(tagfood);

			} else {
				// 普通餐牌
				addFoodWithTag(tagfood);
				addFood(tagfood, false);
			}

			setListviewData();
		}

	}

	@Override
	public void PicOnclick(int FatherPosition, int childPosition) {

		// pos is kept so the result handler for request 200 or 400 knows which entry was tapped.
		Food food = list.get(childPosition);
		pos = childPosition;
		if (food.getIsSetMeal() == 1) {

			if (contor == null)
				contor = new FoodContor();

			// The set-meal entries sharing this ID are passed to the change screen through hashMap
			// under "setmeat"; the result returns as request 200.
			sameSetmeatFoods = contor.getSameSetMeatFood(list,
					sameSetmeatFoods, food.getID());

			getAppContext().hashMap.put("setmeat", sameSetmeatFoods);
			// 跳到套餐换菜界面

			SetMeatChangeDeatailActivity_.intent(this)
					.foodJson(new Gson().toJson(food)).startForResult(200);

		} else if (food.getIsWeight() == 1) {
			// 是称重菜
			FoodChooseWeightActicity_.intent(this)
					.foodJson(new Gson().toJson(food.getOrFood()))
					.startForResult(CHOOCETAGACTIVITY);

		} else {
			// A plain dish with no tags and no sizes is bumped by one in place, with no extra
			// screen.
			if ((food.getDishTags() == null || food.getDishTags().size() == 0)
					&& (food.getExperienceDishSizeDtOs() == null || (food
					.getExperienceDishSizeDtOs().size() == 0))) {

				// 普通餐牌，不包含属性
				food.setOrderCount(food.getOrderCount() + 1);
				allCount = allCount + 1;
				allCost = DoubleAdd.add(allCost, food.getPrice());
				tvNum.setText(String.valueOf(allCount));
				tvMoney.setText(allCost + "");
				tvPerPrice.setText((int) Math.rint(allCost / peo)
						+ getResources().getString(R.string.food_sum_money_unit));
				setListviewData();
			} else {
				// 普通餐牌，包含属性
				FoodChooceAppoachActivity_.intent(this)
						.foodJson(new Gson().toJson(food.getOrFood()))
						.type(0)
						.startForResult(CHOOCETAGACTIVITY);

			}

		}
	}

	@Override
	public void Open(Food TF) {

	}

	@Override
	public void Close(Food TF) {

	}

	/**
	 * 若菜品带有属性，且有明确的增加动作（选择菜品之后，点击增加按钮）
	 *
	 * @param food
	 */
	private void addFoodWithTag(Food food) {
		// itemType is set to 3 before matching. An entry with the same ID, strTag and unit has its
		// orderCount raised by the new amount; otherwise the food is appended.
		boolean isSame = false;
		food.setItemType(3);
		for (int i = 0; i < list.size(); i++) {
			Food alreadFood = list.get(i);
			if (alreadFood.getID().equals(food.getID())
					&& alreadFood.getStrTag().equals(food.getStrTag())
					&& alreadFood.getUnit().equals(food.getUnit())) {
				alreadFood.setOrderCount(DoubleAdd.add(
						alreadFood.getOrderCount(), food.getOrderCount()));
				isSame = true;
				break;
			}
		}
		if (!isSame) {
			list.add(food);
		}
	}

	private void addFood(Food food, boolean isonlyOne) {

		// With isonlyOne set, one unit and the unit price are added; otherwise the whole quantity.
		// Price 12 with orderCount 3 adds 3 to the count and 36 to the cost. Every call here
		// passes false.
		allCount = allCount + (isonlyOne ? 1 : food.getOrderCount());
		allCost = DoubleAdd.add(allCost, isonlyOne ? food.getPrice()
				: food.getPrice() * food.getOrderCount());
		tvNum.setText(String.valueOf(allCount));
		tvMoney.setText(allCost + "");
		tvPerPrice.setText((int) Math.rint(allCost / peo)
				+ getResources().getString(R.string.food_sum_money_unit));
	}

	private void addFoodWeight(Food food) {

		// Matching uses ID, strTag and unit, as in addFoodWithTag. A new weighted dish is appended
		// and added to the totals. A repeat sums price and jinCount into the new food: 20 and 1.0
		// plus 10 and 0.5 give 30 and 1.5. modifyFood then writes these into the existing entry.
		boolean isSame = false;
		Food orangeFood = null;
		food.setItemType(4);
		for (int i = 0; i < list.size(); i++) {
			Food alreadFood = list.get(i);
			if (alreadFood.getID().equals(food.getID())
					&& alreadFood.getStrTag().equals(food.getStrTag())
					&& alreadFood.getUnit().equals(food.getUnit())) {
				orangeFood = alreadFood;
				isSame = true;
				break;
			}
		}
		if (!isSame) {
			// 不含有重复,就新增
			list.add(food);

			addFood(food, false);

		} else {
			// 重量菜 含有重复
			food.setPrice(DoubleAdd.add(food.getPrice(), orangeFood.getPrice()));
			food.setJinCount(DoubleAdd.add(food.getJinCount(),
					orangeFood.getJinCount()));

			modifyFood(orangeFood, food);
		}

	}

	/**
	 * 称重菜在已有的菜中修改
	 */
	private void modifyFood(Food food, Food modifyFood) {

		// The old entry's share, price times orderCount, is taken out and the new one put in, and
		// the count likewise. Going from 20×1 to 30×1 raises allCost by 10.
		allCost = DoubleAdd.sub(allCost, food.getPrice() * food.getOrderCount());
		allCost = DoubleAdd.add(allCost,
				modifyFood.getPrice() * modifyFood.getOrderCount());

		allCount = DoubleAdd.sub(allCount, food.getOrderCount());
		allCount = DoubleAdd.add(allCount, modifyFood.getOrderCount());

		tvMoney.setText(String.valueOf(allCost));
		tvNum.setText(String.valueOf(allCount));

		// 修改菜品的属性

		food.setUnit(modifyFood.getUnit());
		food.setJinCount(modifyFood.getJinCount());
		food.setPrice(modifyFood.getPrice());
		food.setAlreadTagList(modifyFood.getAlreadTagList());
		food.setDishTags(modifyFood.getDishTags());
		food.setStrTag(modifyFood.getStrTag());
		food.setAlreadExperience(modifyFood.getAlreadExperience());
		food.setOrderCount(modifyFood.getOrderCount());
		food.setExperienceDishSizeDtOs(modifyFood.getExperienceDishSizeDtOs());

	}

	@Override
	public void onResume() {

		super.onResume();
		// The page name for the analytics calls is the title string, and each onPageStart here is
		// paired with the onPageEnd in onPause.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.food_car_title_txt));
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.food_car_title_txt)); // 统计页面
		MobclickAgent.onPause(this);
	}

	private void subit(List<Food> list) {

		// This local variable hides the preOrderID field, so the injected extra is not what this
		// request sends.
		String preOrderID = "00000000-0000-0000-0000-000000000000";

		ScanOrderDetailChangFood ScanFood = new ScanOrderDetailChangFood();
		List<ExOrderDishes> ScanList = ScanFood.FoodSuitModel(list);

		// The member ID falls back to an empty string when no member is logged in.
		CreateExOrderInfo dishesOrder = new CreateExOrderInfo(
				getAppContext().getMemberUser() == null ? "" : getAppContext()
						.getMemberUser().getMID(), peo, DeskId, mBid,
				"00000000-0000-0000-0000-000000000000", "", ExOrderCode,
				preOrderID, ScanList);

		ServerFactory server = new ServerFactory();
		// This activity is passed as the listener, so the reply comes back through getData or
		// getDataError.
		server.getServer().UnderPreOrderByUserID(this, dishesOrder, this, null);
	}
}
