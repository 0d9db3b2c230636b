/*
 * Stores login credentials in one preferences file. The instance methods keep the Qzone values
 * under Q-prefixed keys, and the static methods keep the Weibo Oauth2AccessToken under uid,
 * access_token and expires_in. Each write and clear uses commit, so it finishes before the method
 * returns. Reads fall back to empty strings and 0 for keys never written.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.gardavio.k7coupons.model.AccessToken;

/**
 * 操作SharedPreferences帮助类
 * 
 */
public class SharedPreferencesHelper {
    /**
     * Qzone and Weibo entries share this one file, so clear below empties both.
     */
    private static final String PREFERENCES_NAME = "com_gardavio_k7";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * 保存Qzone授权返回的信息
     *
     * @param context
     * @param accessToken
     */
    public void KeepQzoneOauth(Context context, AccessToken accessToken) {
        // Saves the four Qzone fields, with QexpiresTime kept as the string the token returns.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        final SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString("Qtoken", accessToken.getToken());
        spEditor.putString("Qopenid", accessToken.getOpenid());
        spEditor.putString("QclientType", accessToken.getClientType());
        spEditor.putString("QexpiresTime", accessToken.getExpiresTime());
        spEditor.commit();
    }

    /**
     * 读取保存的Qzone授权信息 Token openID clientType
     *
     * @param context
     */
    public void GetQzoneOauth(Context context) {
        // Fills a new AccessToken with the three stored Qzone strings, each empty when absent;
        // QexpiresTime is not read back.
        AccessToken accessToken = new AccessToken();
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        accessToken.setToken(sp.getString("Qtoken", ""));
        accessToken.setOpenid(sp.getString("Qopenid", ""));
        accessToken.setClientType(sp.getString("QclientType", ""));
    }

    /**
     * 清除Qzone的信息
     *
     * @param context
     */
    public void clearQzoneOauth(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        final SharedPreferences.Editor spEditor = sp.edit();
        // Removes only the four Q keys and leaves the Weibo token in the same file intact.
        spEditor.remove("Qtoken");
        spEditor.remove("Qopenid");
        spEditor.remove("QclientType");
        spEditor.remove("QexpiresTime");
        spEditor.commit();
    }

    /**
     * 保存 Token 对象到 SharedPreferences。
     * 
     * @param context
     *            应用程序上下文环境
     * @param token
     *            Token 对象
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing.
        if (null == context || null == token) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, 
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        // The expiry is stored with putLong, so readAccessToken must read it with getLong.
        editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
        editor.commit();
    }

    /**
     * 从 SharedPreferences 读取 Token 信息。
     * 
     * @param context
     *            应用程序上下文环境
     * 
     * @return 返回 Token 对象
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (null == context) {
            return null;
        }

        // Missing keys give a token with empty uid and token and an expiry of 0.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, 
                Context.MODE_APPEND);
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
        return token;
    }

    /**
     * 清空 SharedPreferences 中 Token信息。
     * 
     * @param context
     *            应用程序上下文环境
     */
    public static void clear(Context context) {
        if (null == context) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, 
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the file, the Qzone entries included, not just the three Weibo
        // keys.
        editor.clear();
        editor.commit();
    }
}
