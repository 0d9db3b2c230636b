/*
 * Shows one ordered dish in a payment-success list: its name, its quantity formatted by
 * DoubleAdd.getmun, its unit and its price.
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

@EViewGroup(R.layout.paysuess_item)
public class PaySuessfullyItemView extends RelativeLayout {
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvUntil;
	@ViewById
	TextView tvRmb;

	public PaySuessfullyItemView(Context context) {
		super(context);
	}

	public void init(OrderDetail orderDetail) {

		tvName.setText(orderDetail.getDishName());
		tvNum.setText(DoubleAdd.getmun(orderDetail.getDishNum()));
		// A null unit falls back to a fixed default unit word; an empty unit is shown as it is.
		tvUntil.setText(orderDetail.getUnit() == null ? "份" : orderDetail
				.getUnit());
		// Appending "" turns the price into its string form for setText.
		tvRmb.setText(orderDetail.getPrice() + "");
	}

}
