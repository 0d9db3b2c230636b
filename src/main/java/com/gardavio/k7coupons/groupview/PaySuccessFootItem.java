/*
 * A footer row for the payment-success list with name, count and amount views; init sets nothing,
 * so they show what the layout defines.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_paysuccess_foot)
public class PaySuccessFootItem extends LinearLayout {

	@ViewById
	TextView tvName, tvNum, tvRmb;

	public PaySuccessFootItem(Context context) {
		super(context);
	}

	public void init() {

	}
}
