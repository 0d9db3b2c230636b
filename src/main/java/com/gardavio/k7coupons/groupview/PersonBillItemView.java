/*
 * Shows one personal bill row with name, time, a coloured state and the total, using resources
 * that the generated subclass injects.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.PresonBill;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.presonbill_item)
public class PersonBillItemView extends RelativeLayout {
	@ViewById
	TextView tvState;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvTime;
	@ViewById
	TextView tvMoney;

	@StringRes(R.string.RMB)
	String RMB;

	@ColorRes
	int norGray;
	@ColorRes
	int login_green;

	public PersonBillItemView(Context context) {
		super(context);
	}

	public void init(PresonBill bill) {
		tvName.setText(bill.getName());
		tvTime.setText(bill.getTime());
		// State 0 is shown as pending in green; any other value is shown as settled in grey.
		if (bill.getState() == 0) {
			tvState.setText("待付款");
			tvState.setTextColor(login_green);
		} else {
			tvState.setText("已结账");
			tvState.setTextColor(norGray);
		}
		// The currency text from resources, two spaces, then the total price.
		tvMoney.setText(RMB + "  " + bill.getAllPrice());
	}

}
