/*
 * Lets the user change a set meal's components before adding it to the picked dishes. The set meal
 * is parsed from foodJson, and its default components are listed with their summed price struck
 * through as the original price. The list of set meals picked so far is read from the app-wide
 * hashMap under "setmeat". Tapping a grouped component opens a chooser for that group (request
 * 100), and tapping a tagged one opens a taste chooser (request 200). Each result comes back
 * through the hashMap plus a "dif" extra and adjusts both prices. tvSelected appends the set meal
 * to that list, stores the list back and returns RESULT_OK.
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
public class AgainOrderActivity extends ModelActivity {
	@Bean
	SetMeatChangeDetailAdapter adapter;

	@ViewById
	ListView listview;

	@Extra
	String foodJson;

	private Food food;

	@ViewById
	TextView tvMoney;// 最后的价格

	@ViewById
	TextView tvOriginaPprice;

	@ViewById
	Button btnInfo;

	private PictureShowContor pictureShowContor;
	private List<SetMealExperienceDtos> list;
	private List<SetMealExperienceDtos> isDefaulList;
	/**
	 * Sum of the default components' prices, shown as the struck-through original price and
	 * adjusted on each change.
	 */
	private Double totalPriceDouble = 0.0;

	/**
	 * Counts default components in getIsDefault; it is never reset, so each call adds to it.
	 */
	int count = 0;


	@AfterViews
	void init() {
		if (pictureShowContor == null) {
			pictureShowContor = new PictureShowContor();
		}
		btnInfo.setVisibility(View.VISIBLE);
		pictureShowContor.setPictureShow(btnInfo, this);
		// Every read from the shared hashMap here is followed by clear(), which also drops any
		// other entries another screen left in it.
		alreadOrderSetMeats = (List<Food>) getAppContext().hashMap.get("setmeat");
		getAppContext().hashMap.clear();

		isDefaulList = new ArrayList<SetMealExperienceDtos>();
		food = new Gson().fromJson(foodJson, Food.class);
		list = food.getSetMealExperienceDtos();

		getIsDefault();

		setTitle(food.getName());

		listview.setAdapter(adapter);
		adapter.updata(isDefaulList);
		tvMoney.setText(food.getPrice() + "");
		tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
		tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	@Click
	void btnInfo() {
		pictureShowContor.setStatePictureShow(btnInfo, this);
		adapter.updata(isDefaulList);
	}

	private BaseDialog dialog;

	@Click
	void tvSelected() {
		if (alreadOrderSetMeats == null) {
			alreadOrderSetMeats = new ArrayList<Food>();
		}
		// The added set meal is always marked as selected with a quantity of 1.
		food.setOrderCount(1.0);
		food.setSelected(true);
		alreadOrderSetMeats.add(food);
		getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Position of the tapped row, kept so onActivityResult knows which component to replace.
	 */
	private int isSelect;
	private Double dif;

	@ItemClick
	void listview(int pos) {
		isSelect = pos;
		// A non-empty group name wins over tags: a grouped component always opens the group
		// chooser even if it also has tastes.
		if (isDefaulList.get(pos).getGroupName() != null && !isDefaulList.get(pos).getGroupName().equals(""))//分组 单选
		{
			getGroupFood(isDefaulList.get(pos).getGroupName(), isDefaulList.get(pos).getDishID());
			getAppContext().hashMap.put("setmeat", sameTagSetMeat);
			// The chooser gets the tapped component's addition price plus its price string value,
			// and its index within the group as the preselected position.
			SetMeatChangeActivity_.intent(this).title(food.getName()).price(DoubleAdd.add(isDefaulList.get(pos).getAddtionPrice(), isDefaulList.get(pos).getStrPrice())).pos(samepos).startForResult(100);
		} else if (isDefaulList.get(pos).getDishTags() != null && isDefaulList.get(pos).getDishTags().size() > 0) { // 有口味
			getAppContext().hashMap.put("setmeat", isDefaulList.get(pos));
			SetmeatChangePraciceActivity_.intent(this).startForResult(200);
		}
	}

	private List<SetMealExperienceDtos> sameTagSetMeat;
	private List<Food> alreadOrderSetMeats;
	private int samepos;

	/**
	 * Collects every component of the whole set meal, default or not, that shares the group name,
	 * in list order, and records the tapped dish's index. Example: components [A(g1), B(g2),
	 * C(g1)] and a tap on C give [A, C] with samepos 1. If no dish id matches, samepos keeps its
	 * previous value.
	 */
	private void getGroupFood(String tag, String dishId) {
		if (sameTagSetMeat == null) {
			sameTagSetMeat = new ArrayList<SetMealExperienceDtos>();
		}
		sameTagSetMeat.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getGroupName() != null && list.get(i).getGroupName().equals(tag)) {
				sameTagSetMeat.add(list.get(i));
				if (list.get(i).getDishID().equals(dishId)) {
					samepos = sameTagSetMeat.size() - 1;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100 && resultCode == RESULT_OK) // 套餐分组
		{

			// Swaps the chosen component in at the same row. For example, an original total of 30
			// with the old component at 10 and the new one at 12 becomes 32. The selling price
			// moves by the returned dif.
			SetMealExperienceDtos dtos = isDefaulList.get(isSelect);
			SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
			getAppContext().hashMap.clear();
			totalPriceDouble = DoubleAdd.sub(totalPriceDouble, isDefaulList.get(isSelect).getPrice());
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, temp.getPrice());
			isDefaulList.remove(isSelect);
			isDefaulList.add(isSelect, temp);
			dif = data.getDoubleExtra("dif", 0.0);
			adapter.updata(isDefaulList);

			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
			tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvMoney.setText(food.getPrice() + "");
		}
		// A taste change leaves the component list as it is and adds dif to both the selling price
		// and the original total.
		if (requestCode == 200 && resultCode == RESULT_OK) // 有口味有价格变化
		{

			SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap.get("SetMeatA");
			getAppContext().hashMap.clear();

			dif = data.getDoubleExtra("dif", 0.0);
			food.setPrice(DoubleAdd.add(dif, food.getPrice()));
			totalPriceDouble = DoubleAdd.add(totalPriceDouble, dif);
			tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
			tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvMoney.setText(food.getPrice() + "");

			adapter.updata(isDefaulList);

		}
	}

	/**
	 * Keeps only default components and sums their prices; the count is stored on the food when
	 * the last index is reached, so an empty list never sets it.
	 */
	private void getIsDefault() {
		isDefaulList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isIsDefault()) {
				totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i).getPrice());
				isDefaulList.add(list.get(i));
				count++;
			}
			if (i == list.size() - 1) {

				food.setSetmeatCount(count);

			}
		}
	}

	private void checkBack(Context c) {
		finish();
	}

	@Click
	void btnModelBack() {
		checkBack(this);
	}

	/**
	 * The Back key finishes through checkBack, and the event is still passed on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkBack(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
