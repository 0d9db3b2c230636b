package com.gardavio.k7coupons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * <p>说明：带返回结果的activity跳转简化</p>
 * @类名: startActivityForResult
 * @包名: com.gardavio.k7coupons.utils
 */
public class startActivityForResult {
	private Intent intent;

	/**
	 * Building the object starts the activity at once. mContext must be an Activity, which gets
	 * the result in onActivityResult under requestCode.
	 */
	public startActivityForResult(Context mContext, Class<?> activity, int requestCode) {
		intent = new Intent(mContext, activity);
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	/**
	 * A null bundle starts the activity with no extras.
	 */
	public startActivityForResult(Context mContext, Class<?> activity, int requestCode, Bundle bundle) {
		intent = new Intent(mContext, activity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}
}
