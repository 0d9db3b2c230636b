package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * 日期选择: the birthday picker of the date dialogs (R.id.planDate), a plain DatePicker.
 */
public class CustomDatePicker extends DatePicker {

	public CustomDatePicker(Context context) {
		super(context);
	}

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
