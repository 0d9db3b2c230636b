/*
 * Binds one dish of a set meal into a detail row: name, amount with unit, sold-out dimming, an
 * optional picture, a marker when the dish belongs to a group, and a line describing its practice
 * tags and size. init reads a SetMealExperienceDtos and also writes back into it. When tags are
 * chosen but no strTag is cached, it stores the converted string. When no tags are chosen, it
 * stores the tags flagged isAcquiescence as the chosen list, so later calls on the same object
 * take the chosen-tags path.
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
import com.gardavio.k7coupons.utils.ShowDishTagChangeString;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 套餐详情界面的item
 * 
 * 
 */
@EViewGroup(R.layout.setmealchangedetail_item)
public class SetMealChangeDetail extends RelativeLayout {

	@ViewById
	TextView tvName, tvChange, tvPrice, tvPractice, tvCurrent;
	@ViewById
	ImageView imgSoldOut, imgPic;
	@ViewById
	RelativeLayout layoutMinue;

	private ShowDishTagChangeString changeString;
	private String Practice;

	/**
	 * Loaded from R.string.order_tag when the view is built and put in front of the practice text.
	 */
	@StringRes
	String order_tag;

	public SetMealChangeDetail(Context context) {
		super(context);
	}

	public void init(SetMealExperienceDtos setmeat, DisplayImageOptions options) {
		tvName.setText(setmeat.getName());
		// The unit falls back to 份 when it is null or empty; for example, amount 2 with a null
		// unit shows "2份".
		tvPrice.setText(setmeat.getAmount()
				+ ((setmeat.getUnit() != null && !setmeat.getUnit().equals("")) ? setmeat.getUnit(): "份")); // 设置价格
		// A soldOut of 0 means available; any other value dims name, price and picture to 0.3
		// alpha and shows imgSoldOut. setAlpha exists only from API 11, so older devices get only
		// the sold-out image. The available branch sets alpha back to 1, so dimming from an
		// earlier init does not carry over.
		if (setmeat.getSoldOut() == 0) {//
			imgSoldOut.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha(1);
				tvName.setAlpha(1);
				imgPic.setAlpha(1);
			}
		} else {
			if (Build.VERSION.SDK_INT >= 11) {
				tvPrice.setAlpha((float) 0.3);
				tvName.setAlpha((float) 0.3);
				imgPic.setAlpha((float) 0.3);
			}
			imgSoldOut.setVisibility(View.VISIBLE);
		}
		// Config.isShowPic is a global switch; when it is off, the picture is hidden and no image
		// load starts.
		if (Config.isShowPic) {
			imgPic.setVisibility(View.VISIBLE);
			ImageLoader.getInstance()
					.displayImage(setmeat.getImageUrl(), imgPic, options);
		} else {
			imgPic.setVisibility(View.GONE);
		} // 并且显示图片
		// tvChange is shown only when the dish has a non-empty group name.
		if (setmeat.getGroupName() == null
				|| setmeat.getGroupName().equals("")) {
			tvChange.setVisibility(View.GONE);
		} else {
			tvChange.setVisibility(View.VISIBLE);
		} // 有分组名时显示替换标识
		// Starts empty so the default-tag loop below can append to it.
		Practice = new String();
		// Three cases decide the text. Chosen tags with a cached strTag reuse that string. Chosen
		// tags without one are converted by ShowDishTagChangeString and cached on the dto. No
		// chosen tags falls back to the tags marked isAcquiescence.
		if (setmeat.getAlreadyShowDishTagDTO() != null
				&& setmeat.getAlreadyShowDishTagDTO().size() != 0) {// 如果选择完做法
			if (setmeat.getStrTag() != null && !setmeat.getStrTag().equals("")) {
				Practice = setmeat.getStrTag();
			} else {
				// Created lazily and kept on this view for later init calls.
				if (changeString == null)
					changeString = new ShowDishTagChangeString();
				Practice = changeString.change(setmeat
						.getAlreadyShowDishTagDTO());
				// Caching on the dto lets a later init on the same object skip the conversion.
				setmeat.setStrTag(Practice);
				Practice = setmeat.getStrTag();
			}
		} else if (setmeat.getDishTags() != null && setmeat.getDishTags() != null
				&& setmeat.getDishTags().size() > 0) {// 如果未选择做法，则使用默认做法
			// Default tag names are concatenated as they are, with no separator added here; for
			// example, defaults A and B give "AB".
			List<ShowDishTagDTO> alreadyChoose = new ArrayList<ShowDishTagDTO>();// 默认的做法放在alreadyChoose中
			if (setmeat.getAlreadyShowDishTagDTO() == null
					|| setmeat.getAlreadyShowDishTagDTO().size() == 0) {
				for (int i = 0; i < setmeat.getDishTags().size(); i++) {
					if (setmeat.getDishTags().get(i).isAcquiescence()) {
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
		} // 如果两种都没有，空字符串
		// order_tag is added only when the dto holds a non-empty strTag, so default tags with no
		// cached strTag appear without it.
		if (setmeat.getStrTag() != null && !setmeat.getStrTag().equals(""))
			Practice = order_tag + Practice;
		// A non-empty size name is appended after the tags with the label 份量:.
		if (setmeat.getDishSizeName() != null
				&& !setmeat.getDishSizeName().equals(""))
			Practice = Practice + "份量:" + setmeat.getDishSizeName();
		tvPractice.setText(Practice == null ? "" : Practice);// 设置做法
	}
}
