/*
 * Fills a display-only summary row for a dish with no click handling and no stored state. When the
 * Food has taste or preparation tags it shows them in place of the name. It then shows a price
 * with the weighed quantity and unit, or a market-price label, and dims the row when the dish is
 * sold out.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Food;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenufive)
public class FoodMenuItemViewFive extends RelativeLayout {

	public FoodMenuItemViewFive(Context context) {
		super(context);
	}

	@ViewById
	TextView tvUnit, tvName, tvCurrent, tvPrice, tvNum;
	@ViewById
	ImageView imgSoldOut;

	public void init(Food food, int pos, int fartherId, FoodMenuItem.foodMenuCallBack listener,
			DisplayImageOptions options) {
		// For a tag string that is not empty, the name line becomes a gray label followed by the
		// tags in lighter gray, rendered through Html.fromHtml; the dish name is not shown.
		if (food.getStrTag() != null && !food.getStrTag().equals("")) {
			String name = "<font color='#696969'>口味.做法 :</font>" + "<font color='#999999'>" + food.getStrTag()
					+ "</font>";
			tvName.setText(Html.fromHtml(name));
		} else {
			tvName.setText(food.getName());
		}
		if (food.getIsRealPrice() == 0) {
			tvPrice.setText("￥" + food.getPrice() + "/");
			// The unit text is the weight count followed by the unit, with a default weight unit
			// when the unit is null or empty. The price line ends in a slash so the two read as
			// price per unit.
			tvUnit.setText(food.getJinCount()
					+ (food.getUnit() == null || food.getUnit().equals("") ? "斤" : food.getUnit()));
			tvUnit.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.VISIBLE);
			tvCurrent.setVisibility(View.GONE);
		} else {
			tvUnit.setVisibility(View.GONE);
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
			}
		} else {
			// Alpha needs API 11, so older devices mark a sold-out row only with the badge.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				tvPrice.setAlpha(0.3f);
				tvName.setAlpha(0.3f);
				tvCurrent.setAlpha(0.3f);
			}
			imgSoldOut.setVisibility(View.VISIBLE);
		}
		// The quantity is always shown as 1, whatever order count the Food holds.
		tvNum.setText("1");
	}

}
