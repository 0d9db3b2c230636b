/*
 * Renders one selectable tag chip that shows a tag name with its price, and keeps the chosen flag
 * on the given ShowDishTagDTO in step with the chip's orange or gray style. The view fields and
 * the RMB and color fields must be filled by FoodChooseWeightItemVIEW_ before init or setChoose
 * runs.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.foodpracticegrid_item)
public class FoodChooseWeightItemVIEW extends LinearLayout {

	public FoodChooseWeightItemVIEW(Context context) {
		super(context);
	}

	@StringRes
	String RMB;
	@ColorRes
	int darkOrange, norGray;

	private ShowDishTagDTO dishTags;

	/**
	 * Keeps the DTO so later setChoose calls can write the choice back to it, then styles the chip
	 * from the DTO's current flag. The label is the tag name, the RMB string and the price joined
	 * with no separator.
	 */
	public void init(ShowDishTagDTO dishTags) {
		this.dishTags = dishTags;
		if (dishTags.isAcquiescence()) {
			textView.setTextColor(darkOrange);
			textView.setBackgroundResource(R.drawable.orangecircle);
			dishTags.setAcquiescence(true);
		} else {
			textView.setTextColor(norGray);
			textView.setBackgroundResource(R.drawable.norcolorcicle);
			dishTags.setAcquiescence(false);
		}
		textView.setText(dishTags.getTagName() + RMB + dishTags.getDishPrice());
	}

	@ViewById
	TextView textView;

	/**
	 * init must run first, because dishTags is only set there. Each call rewrites both the chip's
	 * style and the DTO's acquiescence flag, so the DTO always matches what the chip shows.
	 */
	public void setChoose(boolean isChoose) {
		if (isChoose) {
			textView.setTextColor(darkOrange);
			textView.setBackgroundResource(R.drawable.orangecircle);
			dishTags.setAcquiescence(true);
		} else {
			textView.setTextColor(norGray);
			textView.setBackgroundResource(R.drawable.norcolorcicle);
			dishTags.setAcquiescence(false);
		}
	}
}
