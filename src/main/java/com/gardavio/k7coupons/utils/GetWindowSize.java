package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸, in pixels.
 */
public class GetWindowSize {
	private Context context;
	private DisplayMetrics dm;

	public GetWindowSize(Context context) {
		this.context = context;
		dm = context.getResources().getDisplayMetrics();
	}

	public int getWindowWidth() {
		return dm.widthPixels;
	}

	public int getWindowHeight() {
		return dm.heightPixels;
	}

	/**
	 * The status bar height from the system dimension, 0 where there is none.
	 */
	public int getStateHeight() {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
