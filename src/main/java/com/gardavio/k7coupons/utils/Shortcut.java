package com.gardavio.k7coupons.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.gardavio.k7coupons.R;

/**
 * 桌面快捷方式
 */
public class Shortcut {
	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	// The launcher screen (AndroidAnnotations' generated subclass of activity.AppStart).
	private static final String LAUNCH_ACTIVITY = "com.gardavio.k7coupons.activity.AppStart_";
	private Context context;

	public Shortcut(Context context) {
		this.context = context;
	}

	/**
	 * Asks the home screen for an icon, with the app's name and launcher icon, that opens the
	 * app as the launcher does. No second icon if one already exists.
	 */
	public void addShortcut() {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setComponent(new ComponentName(context.getPackageName(), LAUNCH_ACTIVITY));

		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		context.sendBroadcast(shortcut);
	}
}
