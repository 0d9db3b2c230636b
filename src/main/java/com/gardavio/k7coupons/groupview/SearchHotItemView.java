/*
 * Renders one row of a ranked hot-word list: init writes a 1-based rank and the entry's TValue
 * into two views injected through AndroidAnnotations, and picks a rank badge background from the
 * position.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商家热门词汇的item
 * 
 * 
 */
@EViewGroup(R.layout.search_hot_item)
public class SearchHotItemView extends RelativeLayout {

	@ViewById
	TextView tvNum, tvName;

	public SearchHotItemView(Context context) {
		super(context);
	}

	public void init(int pos, Diction diction, Context context) {
		// pos is zero-based and the int addition runs before the string concatenation, so pos 0
		// shows "1" and pos 9 shows "10".
		tvNum.setText(pos + 1 + ""); //设置序列号
		// Positions 0, 1 and 2 each get their own badge; every later position shares searchfout.
		if (pos == 0)
			tvNum.setBackgroundDrawable(context.getResources().getDrawable(// 根据位置用不同的背景
					R.drawable.searchone));
		else if (pos == 1)
			tvNum.setBackgroundResource(R.drawable.searchtwo);
		else if (pos == 2)
			tvNum.setBackgroundResource(R.drawable.searchthr);
		else
			tvNum.setBackgroundResource(R.drawable.searchfout);
		tvName.setText(diction.getTValue());//设置名字

	}
}
