/*
 * Shows one failed order line without cooking tags. init writes the bracketed error message, the
 * dish name, quantity, price and unit into views from item_ordersuccessfailedwithoutcook. The
 * views must already be bound, as after OrderSuccessFailedWithoutCookItem_.build.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ordersuccessfailedwithoutcook)
public class OrderSuccessFailedWithoutCookItem extends RelativeLayout {
	@ViewById RelativeLayout layout;
	@ViewById TextView tvState;
	@ViewById TextView tvUntil;
	@ViewById TextView tvNum;
	@ViewById TextView tvRmb;
	@ViewById TextView tvName;

	public OrderSuccessFailedWithoutCookItem(Context context) {
		super(context);
	}

	public void init(OrderDetail model,int tabIndex,int position) {
		tvState.setText("["+model.getErrorMessage()+"]");
		tvName.setText(model.getDishName());
		tvNum.setText(DoubleAdd.getmun(model.getDishNum()));
		tvRmb.setText(DoubleAdd.getmun(model.getPrice()));
		// The unit becomes "份" when null or empty; null is checked first so equals is never
		// reached on null.
		tvUntil.setText(model.getUnit() == null || model.getUnit().equals("") ? "份" : model.getUnit());
	}

}
