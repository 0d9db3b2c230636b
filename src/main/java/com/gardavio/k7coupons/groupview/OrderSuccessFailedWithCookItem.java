/*
 * Shows one failed order line that carries cooking tags. init writes the model's error message in
 * brackets, and the dish name, quantity, price, tag text and unit, into views bound from
 * item_ordersuccessfailedwithcook. init needs the views already bound, as after
 * OrderSuccessFailedWithCookItem_.build.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ordersuccessfailedwithcook)
public class OrderSuccessFailedWithCookItem extends RelativeLayout {
	@ViewById RelativeLayout layout;
	@ViewById TextView tvState;
	@ViewById TextView tvUntil;
	@ViewById TextView tvNum;
	@ViewById TextView tvCooking;
	@ViewById TextView tvRmb;
	@ViewById TextView tvName;
	
	public OrderSuccessFailedWithCookItem(Context context) {
		super(context);
	}

	public void init(OrderDetail model, int tabIndex, int position,
			ShowDishTagChangeString showDishTagChangeString) {
		// A null error message is shown as "[null]" by string concatenation.
		tvState.setText("[" + model.getErrorMessage() + "]");
		tvName.setText(model.getDishName());
		tvNum.setText(DoubleAdd.getmun(model.getDishNum()));
		tvRmb.setText(DoubleAdd.getmun(model.getPrice()));
		// The tag text comes from the caller-supplied helper, built from the dish tags and size
		// name; the helper must not be null.
		tvCooking.setText(showDishTagChangeString.GetCookStr(model.getDishTags(), model.getDishSizeName()));
		// The unit falls back to "份" when it is null or empty; the null test comes first so equals
		// is never called on null.
		tvUntil.setText(model.getUnit() == null || model.getUnit().equals("") ? "份" : model.getUnit());
	}

}
