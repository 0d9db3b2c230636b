/*
 * Shows one Diction value as text beside an image whose drawable marks it chosen or not chosen.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.vipcard_usecoupons_item)
public class VipUseCounponsItemView extends LinearLayout {

	@ViewById
	ImageView imageView;

	@ViewById
	TextView textView;

	public VipUseCounponsItemView(Context context) {
		super(context);
	}

	public void init(Diction diction, Boolean isSuccess) {
		textView.setText(diction.getTValue());
		// isSuccess is unboxed here, so passing null throws NullPointerException.
		if (isSuccess) {
			imageView.setBackgroundResource(R.drawable.usecouponschoose);
		} else {
			imageView.setBackgroundResource(R.drawable.usecouponsnochoose);
		}
	}

}
