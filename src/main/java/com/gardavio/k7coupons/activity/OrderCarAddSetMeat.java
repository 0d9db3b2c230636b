/*
 * Lets the user review and swap the dishes of one set meal, given as a Food in JSON through the
 * foodJson extra. init keeps only the default dishes for the list, shows their summed price struck
 * through as the original price, and shows the meal's current price. Tapping a dish that has a
 * group name gathers every dish of that group and opens SetMeatChangeActivity_ for request 100. On
 * return the chosen dish replaces the tapped row and the returned "dif" is added to the price.
 * Data moves both ways through the app-wide hashMap under the key "setmeat", which the 100 result
 * clears in full; back and the back button ask for confirmation before closing.
 */
package com.gardavio.k7coupons.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.SetMeatChangeDetailAdapter;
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
public class OrderCarAddSetMeat extends ModelActivity {

	@ViewById
	TextView tvOriginaPprice, tvMoney;

	@Extra
	String foodJson;

	private Food food;

	/**
	 * All set-meal entries of the food; isDefaulList below holds only those flagged default, and
	 * that is what the list shows.
	 */
	private List<SetMealExperienceDtos> list;

	private List<SetMealExperienceDtos> isDefaulList;

	/**
	 * Sum of the default dishes' prices, built up by getIsDefault and shown as the struck-through
	 * original price.
	 */
	private Double totalPriceDouble = 0.0;

	@ViewById
	ListView listview;

	@Bean
	SetMeatChangeDetailAdapter adapter;

	/**
	 * Index of the tapped dish inside sameTagSetMeat, passed to the change screen as pos.
	 */
	private int samepos;

	/**
	 * 记录item position
	 */
	private int isSelect;

	/**
	 * 差价
	 */
	private Double dif;
	private List<SetMealExperienceDtos> sameTagSetMeat;
	private BaseDialog dialog;
	/**
	 * Number of default dishes, stored on the food as its order count.
	 */
	Double count = 0.0;
	@AfterViews
	void init() {
		isDefaulList = new ArrayList<SetMealExperienceDtos>();
		food = new Gson().fromJson(foodJson, Food.class);
		list = food.getSetMealExperienceDtos();
		getIsDefault();
		setTitle(food.getName());
		listview.setAdapter(adapter);
		adapter.updata(isDefaulList);
		tvMoney.setText(food.getPrice() + "");
		tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
		// setFlags replaces every paint flag with strike-through plus anti-alias.
		tvOriginaPprice.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

	}

	@Click
	void tvSelected() {
		// 添加查看已选套餐
		AlreadOrderSetMeatActivity_.intent(this).startForResult(1);
		getAppContext().hashMap.put("setmeat", food);
	}

	@ItemClick
	void listview(int pos) {
		if (isDefaulList.get(pos).getGroupName() != null
				&& !isDefaulList.get(pos).getGroupName().equals("")) {
			isSelect = pos;
			getGroupFood(isDefaulList.get(pos).getGroupName(),
					isDefaulList.get(pos).getDishID());
			// The same "setmeat" key now carries the group's dish list; the change screen's reply
			// comes back under it as a single dish.
			getAppContext().hashMap.put("setmeat", sameTagSetMeat);
			SetMeatChangeActivity_
					.intent(this)
					.title(food.getName())
					.price(food.getAddtionPrice() * food.getAmount())
					.pos(samepos).startForResult(100);
		}
	}

	/**
	 * 获取相同是Tag的套餐内容
	 */
	private void getGroupFood(String tag, String dishId) {
		if (sameTagSetMeat == null)
			sameTagSetMeat = new ArrayList<SetMealExperienceDtos>();
		sameTagSetMeat.clear();
		// Collects the dishes of the group in list order and finds the tapped dish's index within
		// them; for [A(g1), B(g2), C(g1, dish X)] with tag g1 and dish X the result is [A, C] and
		// samepos 1, while no match leaves samepos at its old value.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getGroupName() != null
					&& list.get(i).getGroupName().equals(tag)) {
				sameTagSetMeat.add(list.get(i));
				if (list.get(i).getDishID().equals(dishId))
					samepos = sameTagSetMeat.size() - 1;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Removing and then inserting at isSelect keeps the row in place; a missing "dif" counts
		// as 0, and a price of 30.0 with dif 2.5 becomes 32.5.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap
					.get("setmeat");
			getAppContext().hashMap.clear();
			isDefaulList.remove(isSelect);
			isDefaulList.add(isSelect, temp);
			dif = data.getDoubleExtra("dif", 0);
			adapter.updata(isDefaulList);
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			tvMoney.setText("" + food.getPrice());
		}

		// The food goes back under "setmeat" for the caller before this screen closes with
		// RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			getAppContext().hashMap.put("setmeat", food);
			setResult(RESULT_OK);
			finish();
		}
	}

	

	/**
	 * Totals accumulate in fields, so the sums are right only for this single call from init; the
	 * order count is set on the last pass, so an empty list leaves it unset.
	 */
	private void getIsDefault() {
		isDefaulList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isIsDefault()) {
				totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i)
						.getPrice());
				isDefaulList.add(list.get(i));
				
				count =count+1;
			}
			if(i==list.size()-1){
				food.setOrderCount(count);
			}
		}
	

	}
	
	private void checkBack(Context context) {
		// The dialog is built once and reused; each call toggles it, and only its OK button
		// finishes the activity.
		if (dialog == null) {
			dialog = new BaseDialog(context, 
					new BaseDialog.BaseListener() {
						@Override
						public void onOkClick(int actionTag) {
							finish();
						}

						@Override
						public void onCancelClick() {
						}
					}, "您是否放弃已选套餐？");
		}
		
		if (dialog.isShowing()) {
			dialog.dismiss();
		} else {
			dialog.show();
		}
	}

	@Click
	void btnModelBack() {
		checkBack(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that it never closes the screen without the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
