/*
 * Shows the default dishes of a set meal, lets the user swap a dish within its group or choose its
 * tag options, and adds the meal to the order list. Screens pass data through the app context's
 * hashMap, mostly under "setmeat": a screen puts a value before starting the next one, and the
 * receiver reads it and clears the map. init parses the meal from foodJson, and getIsDefault fills
 * isDefaulList and totals its prices. onActivityResult then adjusts the struck-through total and
 * the current price from each sub-screen's "dif" extra. Request code 1 is the already-ordered
 * screen, 100 is the group swap and 200 is the tag choice.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SetMeatChangeDetailAdapter;
import com.gardavio.k7coupons.contor.PictureShowContor;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatchangedetail_layout)
public class SetMeatChangeDeatailActivity extends ModelActivity {
	@ViewById
	TextView tvMoney;
	@Extra
	String foodJson;
	private PictureShowContor pictureShowContor;// 图文详情切换控制器
	private Food food;
	@ViewById
	ListView listview;
	@ViewById
	Button btnInfo; // 图文详情按钮
	@ViewById
	TextView tvOriginaPprice; // 原价;
	@Bean
	SetMeatChangeDetailAdapter adapter;
	private BaseDialog dialog;
	private List<Food> alreadOrderSetMeats; // 已经点的套餐;
	/**
	 * Sum of the prices of the dishes in isDefaulList; it is shown struck through as the original
	 * price.
	 */
	private Double totalPriceDouble = 0d; // 原始价格的计价格;
	private Double dif;
	/**
	 * Index, inside sameTagSetMeat, of the dish currently shown in the clicked row; getGroupFood
	 * sets it and it is passed as the swap screen's starting position.
	 */
	private int samepos;
	/**
	 * list holds every dish of the meal; sameTagSetMeat holds only those sharing the clicked row's
	 * group.
	 */
	private List<SetMealExperienceDtos> list, sameTagSetMeat;
	private List<SetMealExperienceDtos> isDefaulList;
	/**
	 * Row of the last item click; the request-100 result replaces this row.
	 */
	private int isSelect;

	@SuppressWarnings("unchecked")
	@AfterViews
	void init() {
		if (pictureShowContor == null)
			pictureShowContor = new PictureShowContor();
		btnInfo.setVisibility(View.VISIBLE);
		pictureShowContor.setPictureShow(btnInfo, this);
		// Takes the meals already ordered, which the caller left in the map, and then empties the
		// map. If any exist, the ordered-list screen is opened and the list is put back, so that
		// screen can read it when it starts.
		alreadOrderSetMeats = (List<Food>) getAppContext().hashMap.get("setmeat");
		getAppContext().hashMap.clear();
		if (alreadOrderSetMeats.size() > 0) {
			AlreadOrderSetMeatActivity_.intent(this).FoodActivityHasFood(true).startForResult(1);
			getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
		}
		isDefaulList = new ArrayList<SetMealExperienceDtos>();
		food = new Gson().fromJson(foodJson, Food.class);
		list = food.getSetMealExperienceDtos();
		getIsDefault();
		setTitle(food.getName());
		listview.setAdapter(adapter);
		adapter.updata(isDefaulList);
		tvMoney.setText(food.getPrice() + "");
		tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
		// setFlags replaces all paint flags, so anti-aliasing is set again together with the
		// strike-through.
		tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	@Click
	void tvSelected() {
		if (alreadOrderSetMeats == null)
			alreadOrderSetMeats = new ArrayList<Food>();
		// A Gson round trip makes a separate copy, so later price changes on food do not alter the
		// entry already added to the order list.
		Food orderFood = new Gson().fromJson(new Gson().toJson(food), Food.class);
		orderFood.setOrderCount(1d);
		orderFood.setSelected(true);
		alreadOrderSetMeats.add(orderFood);
		AlreadOrderSetMeatActivity_.intent(this).startForResult(1);
		getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
	}

	@ItemClick
	void listview(int pos) {
		isSelect = pos;
		// A row with a non-empty group name opens the swap screen for that group. Otherwise a row
		// with tags opens the tag screen, and any other row does nothing.
		if (isDefaulList.get(pos).getGroupName() != null && !isDefaulList.get(pos).getGroupName().equals("")) {
			getGroupFood(isDefaulList.get(pos).getGroupName(), isDefaulList.get(pos).getDishID());
			getAppContext().hashMap.put("setmeat", sameTagSetMeat);
			// The price shown on the swap screen is the row's addition price plus its string
			// price, added through DoubleAdd.
			SetMeatChangeActivity_.intent(this).title(food.getName())
					.price(DoubleAdd.add(isDefaulList.get(pos).getAddtionPrice(), isDefaulList.get(pos).getStrPrice()))
					.pos(samepos).startForResult(100);
		} else if (isDefaulList.get(pos).getDishTags() != null && isDefaulList.get(pos).getDishTags().size() > 0) {
			getAppContext().hashMap.put("setmeat", isDefaulList.get(pos));
			SetmeatChangePraciceActivity_.intent(this).startForResult(200);
		}
	}

	/**
	 * Rebuilds sameTagSetMeat from list on every call. Example: groups A, B, A with dishId
	 * matching the third dish give two entries and samepos 1.
	 */
	private void getGroupFood(String tag, String dishId) {
		if (sameTagSetMeat == null)
			sameTagSetMeat = new ArrayList<SetMealExperienceDtos>();
		sameTagSetMeat.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getGroupName() != null && list.get(i).getGroupName().equals(tag)) {
				sameTagSetMeat.add(list.get(i));
				if (list.get(i).getDishID().equals(dishId))
					samepos = sameTagSetMeat.size() - 1;
			}
		}
	}

	// 切换为详情界面
	@Click
	void btnInfo() {
		pictureShowContor.setStatePictureShow(btnInfo, this);
		adapter.updata(isDefaulList);
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			SetMealExperienceDtos dtos = isDefaulList.get(isSelect);
			SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
			getAppContext().hashMap.clear();
			// Moves the total from the old dish to the new one. Example: total 30, old dish 10,
			// new dish 12 gives 32. The row is then replaced in place, so the list order stays the
			// same.
			totalPriceDouble = DoubleAdd.sub(totalPriceDouble, isDefaulList.get(isSelect).getPrice());
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, temp.getPrice());
			isDefaulList.remove(isSelect);
			isDefaulList.add(isSelect, temp);
			dif = data.getDoubleExtra("dif", 0);
			adapter.updata(isDefaulList);
			// The meal price moves by the "dif" the swap screen returned; it defaults to 0 if that
			// extra is absent.
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
			tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvMoney.setText(food.getPrice() + "");
		}
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The ordered-list screen confirmed, so the list is left in the map for this screen's
			// caller and the result is passed up as OK.
			getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
			setResult(RESULT_OK);
			finish();
		}
		if (requestCode == 1 && resultCode == 220
				&& data.getStringExtra("foodJson") != null && !data.getStringExtra("foodJson").equals("")) {
			food = new Gson().fromJson(data.getStringExtra("foodJson"), Food.class);
			list = food.getSetMealExperienceDtos();
			// count and totalPriceDouble are reset here because getIsDefault adds onto both of
			// them.
			count = 0;
			totalPriceDouble = 0D;
			getIsDefault();
			listview.setAdapter(adapter);
			adapter.updata(isDefaulList);
			tvMoney.setText(food.getPrice() + "");
			tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
			tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// Result of the tag screen: its "dif" is added both to the meal price and to the
			// original total.
			SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap.get("SetMeatA");
			getAppContext().hashMap.clear();
			dif = data.getDoubleExtra("dif", 0);
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, dif);
			tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
			tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvMoney.setText(food.getPrice() + "");
			adapter.updata(isDefaulList);
		}
	}

	int count = 0;

	// 获得默认套餐；
	private void getIsDefault() {
		isDefaulList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isIsDefault()) {
				totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i).getPrice());
				isDefaulList.add(list.get(i));
				count++;
			}
			if (i == list.size() - 1)
				food.setSetmeatCount(count);
		}
	}

	// 返回
	private void checkBack(Context context) {
		// With meals already chosen, the back action toggles a confirmation dialog, and only OK
		// closes the screen; otherwise the screen closes at once.
		if (alreadOrderSetMeats != null && alreadOrderSetMeats.size() > 0) {
			if (dialog == null)
				dialog = new BaseDialog(context, new BaseDialog.BaseListener() {
					@Override
					public void onOkClick(int protectSelect) {
						SetMeatChangeDeatailActivity.this.finish();
					}

					@Override
					public void onCancelClick() {
					}
				}, "您是否放弃已选套餐？");
			if (dialog.isShowing())
				dialog.dismiss();
			else
				dialog.show();
		} else
			finish();
	}

	@Click
	void btnModelBack() {
		checkBack(this);
	}

	/**
	 * Runs checkBack() for the back key only.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkBack(this);
			// Returning true consumes the back key, so the default finish does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.page_FoodMenuActivity)); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Reapplies the picture-detail state and refreshes the list each time the screen returns
		// to the front.
		if (pictureShowContor == null)
			pictureShowContor = new PictureShowContor();
		pictureShowContor.setPictureShow(btnInfo, this);
		adapter.updata(isDefaulList);
	}
}
