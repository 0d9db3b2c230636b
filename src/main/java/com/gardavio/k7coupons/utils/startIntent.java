/*
 * Starts an activity from the constructor itself, so creating an instance is the whole call. The
 * optional Bundle is added to the Intent's extras only when it is non-null.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * <p>说明：activity跳转简化</p>  
 * @类名: startIntent
 * @包名: com.gardavio.k7coupons.utils
 */
public class startIntent {
	private Intent intent;
	
	public startIntent( Context mContext,Class<?> activity){
		intent = new Intent(mContext, activity);
		mContext.startActivity(intent);
	}
	public startIntent( Context mContext,Class<?> activity ,Bundle bundle){
		intent = new Intent(mContext, activity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		mContext.startActivity(intent);
	}
}
