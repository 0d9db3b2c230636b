package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gardavio.k7coupons.activity.PhoneDialog;

/**
 * 拨打电话
 */
public class CallPhoneUntil {

	/**
	 * One number opens the dialer with it filled in. Several numbers, comma-separated, open
	 * PhoneDialog, which lists them and dials the one picked.
	 */
	public void usePhone(Context context, String phone) {
		Intent intent;
		if (phone.contains(",")) {
			intent = new Intent(context, PhoneDialog.class);
			intent.putExtra("tel", phone);
		} else {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
