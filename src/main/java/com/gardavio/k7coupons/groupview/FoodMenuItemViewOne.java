/*
 * Shows one dish row with an expand or collapse toggle. Tapping the toggle flips the Food's openEx
 * flag, swaps the arrow drawable, and sends the Food to the listener through Open or Close. init
 * must run before any tap, because layoutEx reads the food and listener that init stores. The row
 * also shows the name, the price or market-price label, the sold-out dimming and the order count.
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

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenuitemone)
public class FoodMenuItemViewOne extends RelativeLayout {

	public FoodMenuItemViewOne(Context context) {
		super(context);
	}

	@ViewById
	ImageView imgPic, imgEx, imgSoldOut;
	@ViewById
	TextView tvName, tvCurrent, tvPrice, tvNum;
	@ViewById
	RelativeLayout layoutMinue;
	/**
	 * Set in init and read by layoutEx; the same Food object is changed when the toggle is tapped.
	 */
	private Food food;
	private FoodMenuItem.foodMenuCallBack listener;

	public void init(Food food, int pos, int fartherId, FoodMenuItem.foodMenuCallBack listener,
			DisplayImageOptions options) {

		this.food = food;
		this.listener = listener;
		tvName.setText(food.getName());
		// A real-price value of 0 shows price per unit, with a default portion unit when the unit
		// is null or empty. Any other value shows the market-price label instead.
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

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(1.0f);
				tvName.setAlpha(1.0f);
				tvCurrent.setAlpha(1.0f);
				imgPic.setAlpha(1.0f);
			}
		} else {
			// setAlpha needs API 11, so older devices show sold-out rows only with the badge.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(0.3f);
				tvName.setAlpha(0.3f);
				tvCurrent.setAlpha(0.3f);
				imgPic.setAlpha(0.3f);
			}
			imgSoldOut.setVisibility(View.VISIBLE);
		}
		tvNum.setText(DoubleAdd.getmun(food.getOrderCount()) + "");
		// The toggle icon is set from openEx only inside the picture branch; with pictures off,
		// imgEx keeps the drawable it already had.
		if (!Config.isShowPic) {
			imgPic.setVisibility(View.GONE);
		} else {
			imgPic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
			if (food.isOpenEx()) {
				imgEx.setBackgroundResource(R.drawable.foodmenu_open);
			} else {
				imgEx.setBackgroundResource(R.drawable.foodmenu_close);

			}
		}
	}

	@Click(R.id.layoutEx)
	void layoutEx() {
		if (food.isOpenEx()) {
			imgEx.setBackgroundResource(R.drawable.foodmenu_close);
			food.setOpenEx(false);
			if (listener != null) {
				listener.Close(food);
			}
		} else {
			imgEx.setBackgroundResource(R.drawable.foodmenu_open);
			food.setOpenEx(true);
			if (listener != null) {
				listener.Open(food);
			}
		}
	}

}
