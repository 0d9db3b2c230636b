package com.gardavio.k7coupons.utils;

import android.content.Context;

/**
 * 读取字符串资源
 */
public class getSystemResouce {

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}
}
