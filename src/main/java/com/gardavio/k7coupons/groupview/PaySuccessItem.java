/*
 * A row for the payment-success list with name, count and amount views; init leaves them as the
 * layout defines them.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_paysuccess)
public class PaySuccessItem extends LinearLayout {
	@ViewById
	TextView tvName, tvNum, tvRmb;

	public PaySuccessItem(Context context) {
		super(context);
	}

	public void init() {

	}

}
