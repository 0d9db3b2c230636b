package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class BinGoToast {

	/**
	 * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
	 */
	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}
}
