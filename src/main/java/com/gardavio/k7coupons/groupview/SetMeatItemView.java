/*
 * Shows one Diction entry as a two-part row: TKey goes to tvName, and TValue, prefixed with the
 * chen string resource, goes to tvNum.
 */
package com.gardavio.k7coupons.groupview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.model.Diction;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 消费界面的item
 * 
 * 
 */
@EViewGroup(R.layout.setmeatdetail_item)
public class SetMeatItemView extends RelativeLayout {

	@StringRes(R.string.chen)
	String chen;
	@ViewById
	TextView tvName, tvNum;

	public SetMeatItemView(Context context) {
		super(context);
	}

	public void init(Diction diction) {
		tvName.setText(diction.getTKey()); // 设置菜名
		// chen is read from R.string.chen when the view is built, so it is already set when init
		// runs.
		tvNum.setText(chen + diction.getTValue()); // 设置消费金额
	}
}
