/*
 * Binds one replaceable dish in a set-meal swap list: name, a price difference against a reference
 * price, sold-out dimming, an optional picture, a chosen or unchosen mark, and the
 * practice-and-size text. init also writes into the SetMealExperienceDtos. It sets isDefault from
 * isChoose and caches a converted strTag when chosen tags exist. When none exist, it stores the
 * tags flagged isAcquiescence as the chosen list. The practice text follows the same three-way
 * rule as SetMealChangeDetail, then adds the order_tag prefix and the size suffix.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 可替换套餐列表的item
 * 
 * 
 */
@EViewGroup(R.layout.setmetchange_item)
public class SetMetChangeItemView extends RelativeLayout {

	/**
	 * Read from R.string.order_tag when the view is built and put in front of the practice text.
	 */
	@StringRes
	String order_tag;
	@ViewById
	TextView tvName, tvUntil, tvText, tvPrice, tvPractice;
	@ViewById
	ImageView imgPic, imageView;
	@ViewById
	ImageView imgSoldOut;

	/**
	 * Created on first use and kept for later init calls on this view.
	 */
	private ShowDishTagChangeString changeString; // 做法转化成字符串
	String Practice; // 字符形式的做法

	public SetMetChangeItemView(Context context) {
		super(context);
	}

	//菜品，用于比较的原价，图片显示参数，是否选中
	public void init(SetMealExperienceDtos setmeat, Double setmealore,
			DisplayImageOptions options, boolean isChoose) {
		tvName.setText(setmeat.getName());// 设置名称
		// addtionPrice + strPrice and setmealore are passed to DoubleAdd.sub, and the sign of the
		// result picks the style below.
		Double diffentPrive = DoubleAdd.sub(
				setmeat.getAddtionPrice() + setmeat.getStrPrice(), setmealore);// 设置价格

		// A positive result shows in orange with a leading "+", a negative one in green as
		// DoubleAdd.getmun formats it, and exactly zero as a grey "0".
		if (diffentPrive > 0) {// 显示每个菜改变后的价格
			tvPrice.setTextColor(getResources().getColor(R.color.darkOrange));
			tvPrice.setText("+" + DoubleAdd.getmun(diffentPrive));
		} else if (diffentPrive < 0) {
			tvPrice.setTextColor(getResources().getColor(R.color.login_green));
			tvPrice.setText(DoubleAdd.getmun(diffentPrive) + "");
		} else {
			tvPrice.setTextColor(getResources().getColor(R.color.norGray));
			tvPrice.setText("0");
		}

		// A non-zero soldOut dims five views to 0.3 alpha on API 11 and up, where setAlpha exists.
		// The available branch sets them back to 1, so dimming from an earlier init does not
		// remain.
		if (setmeat.getSoldOut() == 0) {//
			imgSoldOut.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha(1);
				tvName.setAlpha(1);
				imgPic.setAlpha(1);
				tvUntil.setAlpha(1);
				tvText.setAlpha(1);
			}
		} else {
			if (Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha((float) 0.3);
				tvName.setAlpha((float) 0.3);
				imgPic.setAlpha((float) 0.3);
				tvUntil.setAlpha((float) 0.3);
				tvText.setAlpha((float) 0.3);
			} // 卖完的菜则半透明显示
			imgSoldOut.setVisibility(View.VISIBLE); // 显示出卖完的图片
		}
		// With Config.isShowPic off, the picture is hidden and nothing is loaded.
		if (Config.isShowPic) {
			imgPic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(setmeat.getImageUrl(),
					imgPic, options);
		} else {
			imgPic.setVisibility(View.GONE);
		} // 根据设置文件判断是否显示图片，如果显示图片，则设置图片
		//默认菜
		if (isChoose) {
			// imageView shows the chosen or unchosen mark; the same flag is then stored on the dto
			// as isDefault.
			imageView.setBackgroundResource(R.drawable.usecouponschoose);
		} else {
			imageView.setBackgroundResource(R.drawable.usecouponsnochoose);
		}
		setmeat.setIsDefault(isChoose);
		// Starts empty so default tag names can be appended below.
		Practice = new String();
		// Chosen tags with a cached strTag reuse it. Chosen tags without one are converted and
		// cached. No chosen tags falls back to the tags flagged isAcquiescence.
		if (setmeat.getAlreadyShowDishTagDTO() != null
				&& setmeat.getAlreadyShowDishTagDTO().size() != 0) {// 如果选择完做法
			if (setmeat.getStrTag() != null && !setmeat.getStrTag().equals("")) {
				Practice = setmeat.getStrTag();
			} else {
				if (changeString == null)
					changeString = new ShowDishTagChangeString();
				// The converted string is cached in strTag, so later init calls on this dto reuse
				// it.
				Practice = changeString.change(setmeat
						.getAlreadyShowDishTagDTO());
				setmeat.setStrTag(Practice);
				Practice = setmeat.getStrTag();
			}
		} else if (setmeat.getDishTags() != null && setmeat.getDishTags() != null
				&& setmeat.getDishTags().size() > 0) {// 如果未选择做法，则使用默认做法
			List<ShowDishTagDTO> alreadyChoose = new ArrayList<ShowDishTagDTO>();// 默认的做法放在alreadyChoose中
			if (setmeat.getDishTags() != null
					&& setmeat.getDishTags().size() != 0) {
				for (int i = 0; i < setmeat.getDishTags().size(); i++) {
					if (setmeat.getDishTags().get(i).isAcquiescence()) {
						// Default tag names are joined with no separator; for example, defaults A
						// and B give "AB".
						Practice += setmeat.getDishTags().get(i).getTagName();
						alreadyChoose.add(setmeat.getDishTags().get(i));
					}
				}
				if (Practice.endsWith(",")) {
					Practice.substring(0, Practice.length() - 1);
					setmeat.setStrTag(Practice);
				}
				// Once stored as the chosen list, the defaults send a later init on this dto into
				// the chosen-tags branch.
				setmeat.setAlreadyShowDishTagDTO(alreadyChoose);
			} else
				setmeat.setAlreadyShowDishTagDTO(alreadyChoose);
		}
		// The prefix is added only when the dto holds a non-empty strTag.
		if (setmeat.getStrTag() != null && !setmeat.getStrTag().equals(""))
			Practice = order_tag + Practice;
		// A non-empty size name is appended with the label 份量:.
		if (setmeat.getDishSizeName() != null
				&& !setmeat.getDishSizeName().equals(""))
			Practice += "份量:" + setmeat.getDishSizeName();
		tvPractice.setText(Practice == null ? "" : Practice);// 设置做法
	}
}
