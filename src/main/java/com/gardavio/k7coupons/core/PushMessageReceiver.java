/*
 * Broadcast receiver for JPush that acts only when the user opens a notification. It reads Type,
 * Para and Title from the JSON extra, copies them with the alert text into a new bundle and starts
 * an activity. If no recent task's top activity matches, the app starts through AppStart_ with a
 * "jpush" marker; otherwise NotificationChooseActivity opens, clearing activities above it when
 * the app's own task is on top.
 */
package com.gardavio.k7coupons.core;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gardavio.k7coupons.activity.AppStart_;
import com.gardavio.k7coupons.activity.NotificationChooseActivity;

import java.util.List;

import org.json.JSONObject;

	public class PushMessageReceiver extends BroadcastReceiver {
		private static final String TAG = "MyReceiver";
	
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Log.d(TAG, "用户点击打开了通知");
				String jPushMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
				Log.d(TAG, "用户点击打开了通知" + jPushMessage);
	
				// Each value is null when the extra is missing, empty or unparsable, or lacks the
				// key.
				String method = getBundleValue(bundle, "Type");
				String para = getBundleValue(bundle, "Para");
				
				String title = getBundleValue(bundle, "Title");
				
				
				String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
				Bundle newbundle = new Bundle();

				newbundle.putString("Type", method);
				// Para is stored under both "bid" and "url", so the receiving activity can read
				// whichever one its Type needs.
				newbundle.putString("bid", para);
				newbundle.putString("url", para);
				newbundle.putString("title", title);
				newbundle.putString("Content",  alert);

	
				// This check scans recent tasks using the package name taken from the
				// notification's "app" extra.
				if (!this.isRunningForeground(bundle, context)) {
					Log.d(TAG, "hasOpenActivity");
					Intent pushIntent = new Intent(context, AppStart_.class);
					newbundle.putString("jpush", "jpush");
					pushIntent.putExtras(newbundle);
					pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(pushIntent);
				} else {
					Log.d(TAG, "!hasOpenActivity");
					Intent pushIntent = new Intent(context, NotificationChooseActivity.class);
					pushIntent.putExtras(newbundle);
					if (!this.isTopActivity(bundle, context)) {
						pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					} else {
						// CLEAR_TOP is added only when the app's own task is on top, so an
						// existing NotificationChooseActivity is reused rather than stacked.
						pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	
					}
					context.startActivity(pushIntent);
				}
			}
	
		}
	
		// 获取传递内容
		private String getBundleValue(Bundle bundle, String key) {
			String result = null;
			try {
				// Parse errors are caught below and logged, leaving the result null.
				String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
				if (message == null || "".equals(message)) {
					return result;
				}
				JSONObject jsonObject = new JSONObject(message);
				if (jsonObject.has(key)) {
					result = jsonObject.getString(key);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	
		/**
		 * 判断程序是否在运行
		 * 
		 * @param bundle
		 * @param context
		 * @return
		 */
		private boolean isRunningForeground(Bundle bundle, Context context) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Looks at up to 30 recent tasks and returns true if any top activity's package name
			// contains the given name, so a task in the background can also count.
			List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(30);
			String currentPackageName = bundle.getString("app");
			for (int i = 0; i < appProcesses.size(); i++) {
				ComponentName cn = appProcesses.get(i).topActivity;
				String topPackageName = cn.getPackageName();
				Log.d(TAG, "currentPackageName:" + topPackageName);
				if (!TextUtils.isEmpty(topPackageName) && topPackageName.contains(currentPackageName)) {
					return true;
				}
			}
			return false;
		}
	
		/**
		 * 判断是否在栈顶
		 * 
		 * @param bundle
		 * @param context
		 * @return
		 */
		private boolean isTopActivity(Bundle bundle, Context context) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the most recent task is checked, matched against this app's own package name.
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
			for (int i = 0; i < runningTaskInfo.size(); i++) {
				ComponentName cn = runningTaskInfo.get(i).topActivity;
				String topPackageName = cn.getPackageName();
				Log.d(TAG, "currentPackageName:" + context.getPackageName());
				if (!TextUtils.isEmpty(topPackageName) && topPackageName.contains(context.getPackageName())) {
					return true;
				}
			}
			return false;
		}
	

	}
