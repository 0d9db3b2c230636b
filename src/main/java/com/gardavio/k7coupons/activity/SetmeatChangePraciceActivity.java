/*
 * Edits the tag options of one dish in a set meal. The dish is read from the app context's map
 * under "setmeat". The grid adapter calls choose and unChoose, which keep a selected list and a
 * running price difference. tvOk rebuilds the selection from each tag's acquiescence flag, stores
 * the tag text and new price on the dish, puts the dish under "SetMeatA" and returns the
 * difference as the "dif" extra.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.FoodApproachGridViewAdapter;
import com.gardavio.k7coupons.contor.FoodContor;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.interfaces.foodChooseAppoach;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatchangepractice_layout)
public class SetmeatChangePraciceActivity extends Activity implements foodChooseAppoach {
	@ViewById
	TextView tvName, tvUntil;
	@ViewById
	GridView gridViewPractice;
	@ViewById
	LinearLayout layoutPractice;
	@Bean
	FoodApproachGridViewAdapter foodApproachAdapter;
	private List<ShowDishTagDTO> dishTags, alreadShowDishTagDTOs;
	private SetMealExperienceDtos food;
	/**
	 * Running difference that starts at 0. Example: choose 2, choose 3, then unchoose 2 leaves 3.
	 */
	private double price; // 差价;
	private FoodContor contor;

	@AfterViews
	void init() {
		contor = new FoodContor();
		food = (SetMealExperienceDtos) AppContext.getInstance().hashMap.get("setmeat");
		AppContext.getInstance().hashMap.clear();
		// Shows the amount through DoubleAdd.getmun followed by the unit.
		tvUntil.setText(DoubleAdd.getmun(Double.valueOf(food.getAmount())) + food.getUnit());
		tvName.setText(food.getName());
		dishTags = food.getDishTags();
		alreadShowDishTagDTOs = food.getAlreadyShowDishTagDTO();
		contor.setAlreadSetmeatTag(alreadShowDishTagDTOs, dishTags, food);
		// Without tags the practice section is hidden and no grid adapter is set, so choose and
		// unChoose are never called.
		if (dishTags == null || dishTags.size() == 0)
			layoutPractice.setVisibility(View.GONE);
		else {
			gridViewPractice.setAdapter(foodApproachAdapter);
			foodApproachAdapter.updata(dishTags, this);
		}
	}

	@Click
	void tvOk() {
		// When tags exist, the returned selection comes from each tag's acquiescence flag, which
		// replaces what choose and unChoose collected.
		if (dishTags != null && dishTags.size() != 0) {
			if (alreadShowDishTagDTOs == null)
				alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
			alreadShowDishTagDTOs.clear();
			for (int i = 0; i < dishTags.size(); i++) {
				if (dishTags.get(i).isAcquiescence())
					alreadShowDishTagDTOs.add(dishTags.get(i));
			}
		}
		food.setAlreadyShowDishTagDTO(alreadShowDishTagDTOs);
		if (alreadShowDishTagDTOs != null)
			food.setStrTag(new ShowDishTagChangeString().change(alreadShowDishTagDTOs));
		// The dish price includes the difference, and the caller also receives that difference as
		// "dif" to adjust its own totals.
		food.setPrice(DoubleAdd.add(food.getPrice(), price));
		AppContext.getInstance().hashMap.put("SetMeatA", food);
		Intent intent = new Intent();
		intent.putExtra("dif", price);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void choose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs == null)
			alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
		alreadShowDishTagDTOs.add(dishTags);
		price = DoubleAdd.add(price, dishTags.getDishPrice());
	}

	@Override
	public void unChoose(ShowDishTagDTO dishTags) {
		if (alreadShowDishTagDTOs != null) {
			alreadShowDishTagDTOs.remove(dishTags);
		}
		price = DoubleAdd.sub(price, dishTags.getDishPrice());
	}
}
