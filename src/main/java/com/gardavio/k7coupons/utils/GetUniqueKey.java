package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class GetUniqueKey {
	private static final String PREFS_NAME = "device_id";
	private static final String KEY_UUID = "uuid";
	private Context context;

	public GetUniqueKey(Context context) {
		this.context = context;
	}

	/**
	 * A UUID string with dashes. Made once, from ANDROID_ID where the device has a usable one and
	 * at random otherwise, then kept in SharedPreferences, so it stays the same between runs.
	 */
	public String getDeviceUuid() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String uuid = prefs.getString(KEY_UUID, null);
		if (uuid == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// 9774d56d682e549c is the id that many devices of one old release all share.
			if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
				uuid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
			} else {
				uuid = UUID.randomUUID().toString();
			}
			prefs.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}
}
