package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 外卖详情页的评论列表：随内容展开的ListView。
 */
public class ListViewEx extends HeightListView {

	public ListViewEx(Context context) {
		super(context);
	}

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
