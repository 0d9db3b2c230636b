/*
 * Fills one set-meal row from a Food with its image, its name, the order count after the chen
 * prefix, and either a unit price or a fixed label. The @ViewById fields are bound only after the
 * layout is inflated, so init must run after the view is built.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import net.tsz.afinal.FinalBitmap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.vipsetmetitem)
public class VipSetMeatItemView extends RelativeLayout {

	@ViewById
	ImageView imgPic;

	@ViewById
	TextView tvPrice, tvNum, tvName;

	@StringRes(R.string.chen)
	String chen;

	@StringRes(R.string.RMB)
	String money;

	public VipSetMeatItemView(Context context) {
		super(context);
	}

	public void init(Food food, FinalBitmap fb) {
		// A null or empty URL falls back to the no_image background. Any other URL is handed to fb
		// to load into imgPic.
		if (food.getImageUrl() != null && !food.getImageUrl().equals("")) {
			fb.display(imgPic, food.getImageUrl());
		} else {
			imgPic.setBackgroundResource(R.drawable.no_image);
		}
		tvName.setText(food.getName());

		tvNum.setText(new StringBuilder(String.valueOf(chen)).append(
				DoubleAdd.getmun(Double.valueOf(food.getOrderCount())) + "").toString());
		// An IsRealPrice of 0 shows "￥" + price + "/" + unit, so price 12.5 with unit kg reads
		// ￥12.5/kg. Any other value shows the fixed 时价菜 label with no number.
		if (food.getIsRealPrice() == 0) {
			tvPrice.setText(new StringBuilder("￥").append(
					food.getPrice() + "").append("/").append(food.getUnit())
					.toString());
		}else{
			tvPrice.setText("时价菜");
		}
	}

}
