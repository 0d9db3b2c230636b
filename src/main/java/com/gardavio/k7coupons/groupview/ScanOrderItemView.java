/*
 * Shows one pre-ordered dish with an optional picture, its name, price per unit, its preparation
 * text and either an ordered count or a sold-out badge. The caller decides whether pictures are
 * shown and supplies the image options and the tag-to-text converter. Resources are read through
 * the context kept by the constructor.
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
import com.gardavio.k7coupons.model.PreOrderDishesDTO;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.text.DecimalFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.scan_orderitem)
public class ScanOrderItemView extends RelativeLayout {

	private Context context;

	public ScanOrderItemView(Context context) {
		super(context);
		this.context = context;
	}

	@ViewById
	ImageView imgPic, imgSoldOut;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvPrice;
	@ViewById
	TextView tvPractice;
	@ViewById
	TextView tvNum;
	@StringRes(R.string.RMB)
	String money;

	public void init(PreOrderDishesDTO food, DisplayImageOptions options,
			Boolean isShow, ShowDishTagChangeString changeString) {

		// When pictures are off, the image view is removed from the layout entirely, not just left
		// blank.
		if (isShow) {
			if (food.getImageUrl() != null && !food.getImageUrl().equals("")) {
				ImageLoader.getInstance().displayImage(food.getImageUrl(),
						imgPic, options);
			} else {
				// With no URL, the placeholder is set as the background instead of being loaded.
				imgPic.setBackgroundResource(R.drawable.no_image);
			}
			imgPic.setVisibility(View.VISIBLE);
		} else {
			imgPic.setVisibility(View.GONE);
		}
		tvName.setText(food.getName());
		tvPrice.setText("￥" + food.getPrice() + "/" + food.getUnit());
		// Sold-out dishes are drawn at half opacity, show the badge and hide the count.
		if (food.getSoldOut()) {
			tvName.setAlpha(0.5f);
			tvPrice.setAlpha(0.5f);
			imgPic.setAlpha(0.5f);
			tvPractice.setAlpha(0.5f);
			imgSoldOut.setVisibility(View.VISIBLE);
			tvName.setTextColor(context.getResources().getColor(R.color.norGray));
			tvPrice.setTextColor(context.getResources().getColor(R.color.norGray));
			tvNum.setVisibility(View.GONE);
		} else {
			// The "0" pattern rounds the amount to a whole number using DecimalFormat's default
			// half-even mode, for example 2.5 gives "2" and 3.5 gives "4"; parseInt then turns it
			// back into digits.
			DecimalFormat df = new DecimalFormat("0");
			tvNum.setText(Integer.parseInt(df.format(food.getAmount())) + "");
			tvName.setAlpha(1f);
			tvPrice.setAlpha(1f);
			imgPic.setAlpha(1);
			tvPractice.setAlpha(1f);
			imgSoldOut.setVisibility(View.GONE);
			tvName.setTextColor(context.getResources().getColor(R.color.norGray));
			tvPrice.setTextColor(context.getResources().getColor(R.color.norGray));
			tvNum.setVisibility(View.VISIBLE);
			// These two calls override the grey set just above, so available dishes end with a
			// title-grey name and an orange price.
			tvName.setTextColor(context.getResources().getColor(R.color.TitleGry));
			tvPrice.setTextColor(context.getResources().getColor(
					R.color.darkOrange));
		}
		// Built from the dish tags and size by the supplied converter, in both states.
		tvPractice.setText(changeString.GetCookStr(food.getDishTags(),food.getSize()));
	}

}
