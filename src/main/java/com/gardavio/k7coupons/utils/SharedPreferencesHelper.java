/*
 * Static helpers that read and write one named SharedPreferences file holding the first-launch
 * flag, push and image settings, the third-party login choice and token, and a saved account.
 * Every method opens the file again from the given Context, and each writer calls commit, which
 * saves synchronously before returning. Readers fall back to defaults when a key is absent, so the
 * file never needs seeding.
 */
package com.gardavio.k7coupons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardavio.k7coupons.model.AccessToken;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 读取和保存本地偏好设置中的数据
 */
public class SharedPreferencesHelper {
	private static final String PREFERENCES_NAME = "com_gardavio_k7"; // 偏好设置文件名称

	/**
	 * 初始化应用启动方式
	 */
	public static boolean readInitStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// An absent key reads as 1, so only the 4 written by keepInitStatus makes this return
		// true; any other stored number, for example 2, reads as false.
		int initApp = preferences.getInt("k7initapp", 1);
		return initApp == 4 ? true : false;
	}

	/**
	 * 保存初始化状态
	 **/
	public static void keepInitStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("k7initapp", 4);
		editor.commit();
	}

	public static int readPushMessageStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// Returns 0 when nothing has been saved yet.
		int statusNumber = preferences.getInt("k7pushmessage", 0);
		return statusNumber;
	}

	public static void keepPushMessageStatus(Context context, int status) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("k7pushmessage", status);
		editor.commit();
	}

	public static void keepOpenImageShow(Context context, int imageShow) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("netimageopen", imageShow);
		editor.commit();
	}

	public static int readOpenImageShow(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// Shares the netimageopen key with keepOpenImageShow and reads 0 when it is unset.
		int imageShow = preferences.getInt("netimageopen", 0);
		return imageShow;
	}

	/**
	 * 读取第三方登录默认选择状态
	 */
	public static int readThirdLogin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// The default of 0 is returned until keepThirdLogin stores a status.
		int status = preferences.getInt("hasThirdLogin", 0);
		return status;
	}

	/**
	 * 保存第三方登录状态
	 */
	public static void keepThirdLogin(Context context, int status) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("hasThirdLogin", status);
		editor.commit();
	}

	/**
	 * 清除第三方登录AccessToken
	 */
	public static void clearAccessToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// Removes only the four keys written by keepAccessToken and leaves the other settings in
		// place.
		editor.remove("token");
		editor.remove("openid");
		editor.remove("clientType");
		editor.remove("expiresTime");
		editor.commit();
	}

	/**
	 * 获取新浪登录状态
	 */
	public static Oauth2AccessToken readOauth2AccessToken(Context context) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		accessToken.setToken(preferences.getString("token", ""));
		// Uses the same token and expiresTime keys that keepAccessToken writes; a missing expiry
		// reads as "0" and parses to 0, while a stored value that is not a decimal number makes
		// Long.valueOf throw NumberFormatException.
		accessToken.setExpiresTime(Long.valueOf(preferences.getString("expiresTime", "0")));
		return accessToken;
	}

	/**
	 * 清除临时账户
	 */
	public static void clearShareUser(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// Removes only the two account keys, leaving the tokens and settings untouched.
		editor.remove("k7couponsusername");
		editor.remove("k7couponspassword");
		editor.commit();
	}

	/**
	 * 保存账户信息，密码加密后存储
	 */
	public static void keepShareUser(Context context, String username, String password) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("k7couponsusername", username);
		// Only the encoded form of the password is stored; the username is kept as given.
		editor.putString("k7couponspassword", CyptoUtils.encode("YOUR_CRYPTO_KEY", password));
		editor.commit();
	}

	/**
	 * 更新第三方登录访问口令
	 */
	public static void keepAccessToken(Context context, AccessToken accessToken) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("token", accessToken.getToken());
		editor.putString("openid", accessToken.getOpenid());
		editor.putString("clientType", accessToken.getClientType());
		// Stored as the string the model returns; readOauth2AccessToken later parses it as a long.
		editor.putString("expiresTime", accessToken.getExpiresTime());
		editor.commit();
	}

	/**
	 * 清除所有存储选项
	 */
	public static void clear(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// Drops every key, including the init flag, so readInitStatus returns false afterwards.
		editor.clear();
		editor.commit();
	}

	/**
	 * 读取第三方登录访问口令
	 */
	public static AccessToken readAccessToken(Context context) {
		AccessToken accessToken = new AccessToken();
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// expiresTime is not restored here, and any missing key becomes an empty string.
		accessToken.setToken(preferences.getString("token", ""));
		accessToken.setOpenid(preferences.getString("openid", ""));
		accessToken.setClientType(preferences.getString("clientType", ""));
		return accessToken;
	}

}
