/*
 * Lets the user type a decimal quantity for a dish sold by weight and pick preparation tags,
 * showing quantity times unit price plus the tags' prices. A TextWatcher keeps the typed quantity
 * to at most two decimals and no more than 100. afterTextChanged recomputes the total on every
 * edit, while the tag adapter's choose and unChoose callbacks shift both the tag sum and the
 * total. tvOk writes quantity, tags and total into the Food, stores it in AppContext's hashMap
 * under "FCT" and finishes with RESULT_OK.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.FoodApproachGridViewAdapter;
import com.gardavio.k7coupons.contor.FoodContor;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.interfaces.foodChooseAppoach;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.foodchooceweightlayout)
public class FoodChooseWeightActicity extends Activity implements
		foodChooseAppoach, TextWatcher {

	@ViewById
	TextView tvnorUntil, tvPrice, tvName;
	@ViewById
	GridView gridViewPractice;
	@ViewById
	EditText edtNum;
	@ViewById
	LinearLayout layoutPractice;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;

	@Extra
	int type;

	@Extra
	String foodJson;

	private List<ShowDishTagDTO> dishTags/* 做法标签 */;
	private List<ShowDishTagDTO> alreadShowDishTagDTOs;/* 已选做法标签 */
	/**
	 * Total shown to the user: count times untilPrice plus tagPirce, rounded to two decimals after
	 * each edit.
	 */
	private double price;
	/**
	 * Sum of the selected tags' prices, added once to the total whatever the count.
	 */
	private double tagPirce;
	private Food food;
	private FoodContor contor;
	@StringRes
	String RMB;

	/**
	 * Price of one unit, kept apart from price because tvOk stores the total into the Food's
	 * price.
	 */
	private double untilPrice;
	private double count = 1;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = new Gson().fromJson(foodJson, Food.class);
		price = food.getPrice();
		// A stored quantity of 0 starts the quantity at 1.
		count = food.getJinCount();
		if (count == 0) {
			count = 1;
			price = food.getPrice();
		}
		// On first use the incoming price becomes the unit price and is saved in the Food. After
		// tvOk overwrites the price with a total, reopening still multiplies by this unit price.
		if(food.getUntilPrice() == 0){
			untilPrice = price;
			food.setUntilPrice(untilPrice);
		}else {
			untilPrice = food.getUntilPrice();
		}
		// This is set before the listener is added in the last step, so this text does not trigger
		// a recompute.
		edtNum.setText(count+"");
		tvnorUntil.setText(food.getUnit());
		alreadShowDishTagDTOs = food.getAlreadTagList();
		tvPrice.setText("￥" + price);
		dishTags = food.getDishTags();

		dishTags = food.getDishTags();

		alreadShowDishTagDTOs = food.getAlreadTagList();
		if (dishTags == null || dishTags.size() == 0) {
			layoutPractice.setVisibility(View.GONE);
		} else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
		// Rebuilds the tag sum from tags chosen earlier, so later edits add them back in.
		if (alreadShowDishTagDTOs != null) {
			for (int i = 0; i < alreadShowDishTagDTOs.size(); i++) {
				tagPirce = DoubleAdd.add(tagPirce, alreadShowDishTagDTOs.get(i)
						.getDishPrice());
			}
		}

		tvName.setText(food.getName());
		// Overwrites the earlier price text with the Food's stored price and the RMB string
		// resource.
		tvPrice.setText(RMB + food.getPrice());
		edtNum.addTextChangedListener(this);
	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null) {
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		}
		alreadShowDishTagDTOs.add(dishTags);
		tagPirce = DoubleAdd.add(dishTags.getDishPrice(), tagPirce);
		// Both the tag sum and the current total move, so the shown price changes without waiting
		// for an edit.
		price = DoubleAdd.add(dishTags.getDishPrice(), price);
		tvPrice.setText("￥" + price);
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs != null) {
			alreadShowDishTagDTOs.remove(dishTags);
		}
		tagPirce = DoubleAdd.sub(tagPirce, dishTags.getDishPrice());
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
		tvPrice.setText("￥" + price);
	}

	@Click
	void tvOk() {
		// Rejects an empty field or a quantity of zero, such as "0" or "0.00".
		if (edtNum.getText().toString().equals("")
				|| Double.valueOf(edtNum.getText().toString()) == 0) {
			BinGoToast.showToast(getApplicationContext(), "请填写份数", Toast.LENGTH_SHORT);
			return;
		}
		// The saved tag list is rebuilt from the grid's flags on dishTags.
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
		food.setAlreadTagList(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs != null) {
			ShowDishTagChangeString cstr = new ShowDishTagChangeString();
			String strTag = cstr.change(alreadShowDishTagDTOs);
			food.setStrTag(strTag);
		}
		// The weight goes into jinCount and the order count is fixed at 1, since price already
		// holds the total for that weight.
		food.setJinCount(count);
		food.setPrice(price);
		food.setOrderCount(1);
		AppContext.getInstance().hashMap.put("FCT", food);
		setResult(RESULT_OK);
		finish();

	}

	@Override
	public void afterTextChanged(Editable s) {
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			// An empty field counts as 0, leaving only the tag sum as the total. For example, 1.5
			// with unit price 12 and tags 3 gives 1.5 × 12 + 3 = 21.0.
			count = Double
					.parseDouble(edtNum.getText().toString().equals("") ? "0"
							: edtNum.getText().toString());
			count = (double) Double.valueOf(df.format(count));
			price = DoubleAdd.add(count * untilPrice, tagPirce);
			price = (double) Double.valueOf(df.format(price));
			tvPrice.setText("￥" + price);
		} catch (NumberFormatException e) {
			// Unparsable text falls back to a quantity of 1.
			count = 1;
			price = Double.valueOf(df.format(DoubleAdd.add(count * untilPrice,
					tagPirce)));
			tvPrice.setText("￥" + price);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Cuts input to two decimals, so typing "1.234" becomes "1.23" with the cursor at the end.
		// Each setText here runs the watcher again, so afterTextChanged parses the corrected text.
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString()
						.subSequence(0, s.toString().indexOf(".") + 3);
				edtNum.setText(s);
				edtNum.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor after the dot.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			edtNum.setText(s);
			edtNum.setSelection(2);
		}

		if(!s.toString().equals("")){
			// Values above 100 are replaced with 99; 100 itself is kept.
			if(Double.valueOf(s.toString())>100){
				edtNum.setText(99+"");
				edtNum.setSelection(2);
			}
		}


		// A leading zero not followed by a dot is cut back to "0", so "05" becomes "0".
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				edtNum.setText(s.subSequence(0, 1));
				edtNum.setSelection(1);
				return;
			}
		}
	}

}
