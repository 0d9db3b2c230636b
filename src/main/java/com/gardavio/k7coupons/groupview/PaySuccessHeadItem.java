/*
 * A header row for the payment-success list with one name view; init sets nothing, so the layout's
 * text stays.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_paysuccess_head)
public class PaySuccessHeadItem extends LinearLayout {
	@ViewById
	TextView tvName;

	public PaySuccessHeadItem(Context context) {
		super(context);
	}

	public void init() {

	}
}
