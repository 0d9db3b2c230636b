package com.gardavio.k7coupons.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.gardavio.k7coupons.R;

/**
 * 界面帮助
 */
public class UIHelper {

	/**
	 * Leaves the app: finishes the calling activity and ends the process.
	 */
	public static void Exit(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * A message box with one OK button that just closes it.
	 */
	public static void showAlertMessage(Context context, int msgResId) {
		new AlertDialog.Builder(context)
				.setMessage(msgResId)
				.setPositiveButton(R.string.order_detail_ok_txt, null)
				.show();
	}

	public static void showToastMessage(Context context, int msgResId) {
		Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
	}

	public static void showToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
