/*
 * Fills the head row of an order. The model's dish name holds the table number and its dish-size
 * name holds the guest count.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.OrderDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ordersuccesshead)
public class OrderSuccessHeadItem extends RelativeLayout {
	@ViewById TextView tvTabNum;
	@ViewById TextView tvMenberCount;
	public OrderSuccessHeadItem(Context context) {
		super(context);
	}
	public void init(OrderDetail model) {
		// For a dish name of "A3" this shows "台号：A3", and a size name of "4" shows "人数：4人"; null
		// values print as "null".
		tvTabNum.setText("台号："+model.getDishName());
		tvMenberCount.setText("人数："+model.getDishSizeName()+"人");
	}
}
