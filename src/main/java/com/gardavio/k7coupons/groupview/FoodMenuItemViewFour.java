/*
 * Shows one dish row with no click handling. It sets the name, a unit price or a market-price
 * label, a dimmed look with a badge when the dish is sold out, and an order-count badge. The
 * picture is loaded only when the global picture setting is on. Everything is read from the Food
 * during init and nothing is kept afterwards.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.utils.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenuitemviewfour)
public class FoodMenuItemViewFour extends RelativeLayout {

	public FoodMenuItemViewFour(Context context) {
		super(context);
	}

	@ViewById
	ImageView imgPic;

	@ViewById
	TextView tvName, tvCurrent, tvPrice, tvNum;
	@ViewById
	ImageView imgSoldOut;

	public void init(Food food, int pos, int fartherId, FoodMenuItem.foodMenuCallBack listener,
			DisplayImageOptions options) {
		tvName.setText(food.getName());
		// A real-price value of 0 shows price per unit, with a default portion unit when the unit
		// is null or empty. Any other value hides the price and shows the market-price label.
		if (food.getIsRealPrice() == 0) {
			tvPrice.setText("￥" + food.getPrice() + "/"
					+ (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));
			tvPrice.setVisibility(View.VISIBLE);
			tvCurrent.setVisibility(View.GONE);
		} else {
			tvPrice.setVisibility(View.GONE);
			tvCurrent.setText("时价菜");
			tvCurrent.setVisibility(View.VISIBLE);
		}
		if (food.getSoldOut() == 0) {
			imgSoldOut.setVisibility(View.GONE);
			// setAlpha needs API 11; below that a sold-out row is marked only by its badge.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(1.00f);
				tvName.setAlpha(1.0f);
				tvCurrent.setAlpha(1.0f);
				imgPic.setAlpha(1.0f);
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(0.3f);
				tvName.setAlpha(0.3f);
				tvCurrent.setAlpha(0.3f);
				imgPic.setAlpha(0.3f);
			}
			imgSoldOut.setVisibility(View.VISIBLE);
		}
		// The count text is always set, but it is shown only for a positive count. A count of 0
		// gives GONE, so it takes no space, while a count of 2 shows the formatted count.
		tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
		if (food.getOrderCount() > 0) {
			tvNum.setVisibility(View.VISIBLE);
		} else {
			tvNum.setVisibility(View.GONE);
		}
		// Config.isShowPic is read on every init, so a change applies to rows bound after it. When
		// it is false, no image load is started.
		if (!Config.isShowPic) {
			imgPic.setVisibility(View.GONE);
		} else {
			imgPic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
		}
	}
}
