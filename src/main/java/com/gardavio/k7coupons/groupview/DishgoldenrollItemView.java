/*
 * Fills one redeemable voucher row from a SetVouchers: the voucher's value and time, the score
 * cost as the SoreChange label plus the number and 分, and the remaining count as 剩余N张. tvUntil is
 * bound but init never sets it.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.SetVouchers;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 餐后兑换项
 */
@EViewGroup(R.layout.dishgoldenroll_item)
public class DishgoldenrollItemView extends RelativeLayout {
	private Context context;
	public DishgoldenrollItemView(Context context) {
		super(context);
		this.context=context;
	}

	@ViewById
	TextView txtChange,tvContent,tvTime,tvSurplus,tvUntil;
	
	public void init(SetVouchers model){
		tvContent.setText(model.getVouchers().getAValue());
		tvTime.setText(model.getVouchers().getTime());
		txtChange.setText(context.getResources().getString(R.string.SoreChange)+model.getNumber()+"分");
		tvSurplus.setText("剩余"+model.getSurplus()+"张");
	}
}
