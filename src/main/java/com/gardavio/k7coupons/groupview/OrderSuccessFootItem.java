/*
 * Fills a footer row of the order summary. init with an OrderDetail shows quantity, the amount in
 * red and the unit. init2 does the same and then turns all five texts grey. init with two Doubles
 * writes the raw values directly.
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

@EViewGroup(R.layout.item_ordersuccessfoot)
public class OrderSuccessFootItem extends RelativeLayout {
	@ViewById TextView tvNum;
	@ViewById TextView tvRmb;
	@ViewById TextView tvMoney;
	@ViewById TextView tvName;
	@ViewById TextView tvUntil;
	/**
	 * Kept to reach colour resources in setData and setColor.
	 */
	private Context context;
	
	public OrderSuccessFootItem(Context context) {
		super(context);
		this.context = context;
	}
	
	public void init(OrderDetail model) {
		setData(model);
	}

	public void init(Double num ,Double allMoney) {
		// Plain concatenation, so 3.0 shows as "3.0" instead of going through DoubleAdd.getmun,
		// and a null Double shows as "null".
		tvNum.setText(num+ "");
		tvRmb.setText(allMoney + "");		
	}

	public void init2(OrderDetail model) {
		setData(model);
		// setColor must run after setData, since setData paints tvRmb red and this call overrides
		// it with grey.
		setColor();
	}

	private void setData(OrderDetail model) {
		tvNum.setText(DoubleAdd.getmun(model.getDishNum()));
	
		tvRmb.setText(DoubleAdd.getmun(model.getAmount()));
		tvRmb.setTextColor(context.getResources().getColor(R.color.dot_red));
		// A null or empty unit falls back to "份".
		tvUntil.setText(model.getUnit() == null || model.getUnit().equals("") ? "份" : model.getUnit());

	}

	private void setColor() {
		tvNum.setTextColor(context.getResources().getColor(R.color.norGray));
		tvRmb.setTextColor(context.getResources().getColor(R.color.norGray));
		tvMoney.setTextColor(context.getResources().getColor(R.color.norGray));
		tvUntil.setTextColor(context.getResources().getColor(R.color.norGray));
		tvName.setTextColor(context.getResources().getColor(R.color.norGray));
		
	}

}
