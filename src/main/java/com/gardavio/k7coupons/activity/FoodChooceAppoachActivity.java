/*
 * Lets the user pick a portion size, preparation tags and a whole-number count for one dish passed
 * in as Gson JSON, keeping a running unit price on screen. The tag grid adapter calls back choose
 * and unChoose, which add or subtract a tag's price. A size click resets the price to that size's
 * price plus the selected tags. tvOK writes the choices back into the Food, stores it in
 * AppContext's hashMap under "FCT" and finishes with RESULT_OK for the caller to read.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.FoodApproachGridViewAdapter;
import com.gardavio.k7coupons.adapter.FoodChooceWeightAdapter;
import com.gardavio.k7coupons.contor.FoodContor;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.interfaces.foodChooseAppoach;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.foodchooceapproach)
public class FoodChooceAppoachActivity extends Activity implements
		foodChooseAppoach {

	@ViewById
	TextView tvUntil,tvNum, tvPrice, tvName;
	@ViewById
	GridView gridViewPractice, gridViewWeight;
	@ViewById
	LinearLayout layoutPractice, layoutWeight;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;
	@Bean
	FoodChooceWeightAdapter foodWeightAdapter;

	/**
	 * 0 starts a fresh order at count 1; 1 reopens an existing order and restores its count.
	 */
	@Extra
	int type;

	@Extra
	String foodJson;

	private List<ShowDishTagDTO> ExperienceDishSizeDtOs/* 规格标签 */,
			dishTags/* 做法标签 */;
	private ShowDishTagDTO alreadExperienc;/* 已选的规格 */
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;/* 已选做法标签 */
	/**
	 * Price of one unit including the chosen size and tags. The count is kept apart and never
	 * multiplied into it.
	 */
	private double price;
	private Food food;
	private FoodContor contor;

	private double count = 1;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		if (type == 0) {
			count = 1;
		} else if (type == 1) {
			// A stored count of 0 falls back to 1, so a reopened order always starts at 1 or more.
			count = (food.getOrderCount() == 0) ? 1 : food.getOrderCount();
		}

		price = food.getPrice();
		tvPrice.setText("￥" + price+"/");
		tvUntil.setText(food.getUnit());
		tvName.setText(food.getName());
		tvNum.setText(DoubleAdd.getmun(count));

		dishTags = food.getDishTags();
		ExperienceDishSizeDtOs = food.getExperienceDishSizeDtOs();

		dishTags = food.getDishTags();

		// Tags chosen earlier are carried over, so choose, unChoose and a size change adjust from
		// them.
		alreadShowDishTagDTOs = food.getAlreadTagList();
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}

		if (ExperienceDishSizeDtOs == null
				|| ExperienceDishSizeDtOs.size() == 0) {
			layoutWeight.setVisibility(View.GONE);
		} else {
			// Pre-selects the size flagged as default; if several are flagged the last one wins.
			// If none is flagged, tvOK refuses until one is clicked.
			for (int i = 0; i < food.getExperienceDishSizeDtOs().size(); i++) {
				if (food.getExperienceDishSizeDtOs().get(i).isAcquiescence()) {
					alreadExperienc = food.getExperienceDishSizeDtOs().get(i);
				}
			}
			gridViewWeight.setAdapter(foodWeightAdapter);
			foodWeightAdapter.updata(ExperienceDishSizeDtOs);
		}
		
		
		
	}

	@ItemClick
	void gridViewWeight(int pos) {
		if (alreadExperienc != null) {
			alreadExperienc.setAcquiescence(false);
		}
		// The old size's flag is cleared first, so only one size is flagged at a time.
		alreadExperienc = ExperienceDishSizeDtOs.get(pos);
		alreadExperienc.setAcquiescence(true);
		// The price restarts from the size's own price, then FoodContor adds back the selected
		// tags.
		price = alreadExperienc.getDishPrice();
		if (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs.size() == 0) {
			price = price;
		} else {
			price = contor
					.getChangeWeihtTotalPrice(price, alreadShowDishTagDTOs);
		}
		tvUntil.setText(alreadExperienc.getTagName());
		tvPrice.setText("￥" + price+"/");
		foodWeightAdapter.setChoose(pos);
	}

	@Click
	void imgAdd() {
		count += 1;
		tvNum.setText(DoubleAdd.getmun(count));
	}

	@Click
	void imgMin() {
		// Count never drops below 1.
		if (count > 1) {
			count -= 1;
		}
		tvNum.setText(DoubleAdd.getmun(count));
	}

	@Click
	void tvOK() {
		// A visible size grid with no size chosen blocks confirmation.
		if (layoutWeight.getVisibility() == View.VISIBLE && alreadExperienc == null) {
			BinGoToast.showToast(getApplicationContext(), "请选择相应的份量", Toast.LENGTH_SHORT);
			return;
		}
			
		// The final tag list is rebuilt from the flags on dishTags, not from the list that choose
		// and unChoose kept, so it matches what the grid marks as selected.
		if (dishTags != null && dishTags.size() != 0) {
			if (alreadShowDishTagDTOs == null) {
				alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
			}
			alreadShowDishTagDTOs.clear();
			for (int i = 0; i < dishTags.size(); i++) {
				if (dishTags.get(i).isAcquiescence()) {
					alreadShowDishTagDTOs.add(dishTags.get(i));
				}
			}
		}
		
		// Unit text and chosen size are stored only when a size grid exists. The earlier check
		// guarantees alreadExperienc is non-null here.
		if (layoutWeight.getVisibility() == View.VISIBLE) {
			food.setUnit(alreadExperienc.getTagName());
			food.setAlreadExperience(alreadExperienc);			
		}
		
	
		
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		
		food.setAlreadTagList(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs != null) {
			ShowDishTagChangeString cstr = new ShowDishTagChangeString();
			String strTag = cstr.change(alreadShowDishTagDTOs);
			food.setStrTag(strTag);
		}
		// Count and unit price are stored separately; the caller reads the Food from the "FCT"
		// entry.
		food.setOrderCount(count);
		food.setPrice(price);
		AppContext.getInstance().hashMap.put("FCT", food);
		setResult(RESULT_OK);
		finish();

	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		// With a price of 20 and a tag costing 2, choosing the tag gives 22 and unchoosing it
		// gives 20 again.
		price = DoubleAdd.add(dishTags.getDishPrice(), price);
		tvPrice.setText("￥" + price+"/");
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.remove(dishTags);
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price+"/");
	}

}
