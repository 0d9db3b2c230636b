/*
 * Shows one practice tag as a selectable chip. inin colours it orange and reports it through the
 * callback when the tag is marked as default; otherwise it is grey. It then writes the tag name.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.interfaces.SetmeatChangePraciceChooseCallBack;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 做法选择的View
 * 
 * 
 */
@EViewGroup(R.layout.setmeatpracticechoceitem)
public class SetMeatPracticeChoceItemView extends LinearLayout {

	/**
	 * Kept from the constructor so inin can look up colours.
	 */
	private Context context;
	@ViewById
	TextView tvName;

	/**
	 * 做法选择的view
	 * 
	 * @param context
	 */
	public SetMeatPracticeChoceItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 初始化
	 * 
	 * @param tags
	 *            单个做法
	 * @param callBack
	 *            是否选择的调用
	 */
	public void inin(ShowDishTagDTO tags,
			SetmeatChangePraciceChooseCallBack callBack) {
		if (tags.isAcquiescence()) {// 如果默认选中，则选中，否则不选中
			tvName.setTextColor(context.getResources().getColor(
					R.color.darkOrange));
			tvName.setBackgroundResource(R.drawable.orangecircle);
			// The callback fires only for default tags and only during inin, so callers learn the
			// preselected tags while the chips are filled.
			callBack.isCHoose(tags);
		} else {
			tvName.setTextColor(context.getResources().getColor(R.color.norGray));
			tvName.setBackgroundResource(R.drawable.norcolorcicle);
		}
		tvName.setText(tags.getTagName());
	}
}
