package com.gardavio.k7coupons.calendar;

import android.view.View;

import java.util.Date;

/**
 * CaldroidFragment的回调：选中日期必须处理，其余可选。
 */
public abstract class CaldroidListener {

	/** A date inside min..max was tapped; the date is that day's midnight. */
	public abstract void onSelectDate(Date date, View view);

	/** A date inside min..max was long-pressed. */
	public void onLongClickDate(Date date, View view) {
	}

	/** The prev/next buttons moved to another month; month is 1-12. */
	public void onChangeMonth(int month, int year) {
	}

	/** The calendar's views exist, so getLeftArrowButton can be used. */
	public void onCaldroidViewCreated() {
	}
}
