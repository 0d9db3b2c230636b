package com.gardavio.k7coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 消息列表的行容器（model.MessageItem持有）。
 */
public class SlideView extends LinearLayout {

	public SlideView(Context context) {
		super(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
