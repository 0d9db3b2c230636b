/*
 * Draws a dish row with name, quantity, price and unit. init and init2 fill it from an
 * OrderDetail, and init2 also greys the texts. initFood fills it from a Food instead. Neither path
 * gives a fallback for the unit.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ordersuccessgroupdish)
public class OrderSuccessGroupDishItem extends RelativeLayout {
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvNum;
	@ViewById
	TextView tvRmb;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvUntil;

	Context context;

	public OrderSuccessGroupDishItem(Context context) {
		super(context);
		this.context = context;
	}

	public void init(OrderDetail model) {
		setData(model);
	}

	public void init2(OrderDetail model) {
		setData(model);
		setColor();
	}

	public void initFood(Food model) {
		setFoodData(model);
	}

	private void setFoodData(Food model) {
		tvName.setText(model.getName());
		// The Food count and price are converted with Double.valueOf before formatting, whereas
		// OrderDetail values are passed straight to DoubleAdd.getmun.
		tvNum.setText(DoubleAdd.getmun(Double.valueOf(model.getOrderCount())));
		tvRmb.setText(DoubleAdd.getmun(Double.valueOf(model.getPrice())));
		// The unit is shown as is, with no "份" default as in the other rows.
		tvUntil.setText(model.getUnit());

	}

	private void setData(OrderDetail model) {
		// The "" prefix renders a null dish name as "null".
		tvName.setText("" + model.getDishName());
		tvNum.setText(DoubleAdd.getmun(model.getDishNum()));
		tvRmb.setText(DoubleAdd.getmun(model.getPrice()));
		tvUntil.setText(model.getUnit());

	}

	/**
	 * Greys all five views, including tvMoney, which neither fill method writes.
	 */
	private void setColor() {
		tvName.setTextColor(context.getResources().getColor(R.color.norGray));
		tvNum.setTextColor(context.getResources().getColor(R.color.norGray));
		tvRmb.setTextColor(context.getResources().getColor(R.color.norGray));
		tvMoney.setTextColor(context.getResources().getColor(R.color.norGray));
		tvUntil.setTextColor(context.getResources().getColor(R.color.norGray));

	}

}
