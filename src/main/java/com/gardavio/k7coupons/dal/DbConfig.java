/*
 * Wraps the private app_config SharedPreferences file with typed getters and setters for
 * individual settings, plus a generic string get and set by any key. Each setter writes one key
 * and calls commit, which saves to disk synchronously on the calling thread and whose result is
 * ignored. Each getter supplies its own default for a missing key.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

public class DbConfig {


    private static final String PREFERENCES_NAME = "app_config";

    public void setJPushState(Context context, String State) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("JPushState", State);
        sharedata.commit();
    }

    public String getJPushState(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as "1".
        String JPushState = sharedata.getString("JPushState", "1");
        return JPushState;
    }

    public void setLoadImage(Context context, String State) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("config_load_image", State);
        sharedata.commit();
    }

    public String getLoadImage(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reads "0" until setLoadImage has stored a value.
        String loadImage = sharedata.getString("config_load_image", "0");
        return loadImage;
    }

    /**
     * Reads true until setisfirstRun has been called once, and then stays false, since no method
     * here writes true to this key.
     */
    public boolean isfirstRun(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Boolean isfirstRun = sharedata.getBoolean("isfirstRun", true);
        return isfirstRun;
    }

    public void setisfirstRun(Context context) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putBoolean("isfirstRun", false);
        sharedata.commit();
    }


    /**
     * A null argument is auto-unboxed for putBoolean and throws NullPointerException.
     */
    public void setShakeVoice(Context context, Boolean iscolce) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putBoolean("shakeVoice", iscolce);
        sharedata.commit();
    }


    public Boolean getShakeVoice(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Boolean shakeVoice = sharedata.getBoolean("shakeVoice", false);
        return shakeVoice;
    }


    /**
     * Uses the same file as the named settings, so passing one of their keys reads or overwrites
     * that setting. Reading a key that holds a boolean or int with getString throws
     * ClassCastException, for example isfirstRun.
     */
    public String getVaule(Context context, String key) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String vaule = sharedata.getString(key, "");
        return vaule;
    }

    public void setVaule(Context context, String key, String vaule) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString(key, vaule);
        sharedata.commit();
    }


    /**
     * 保存窗口分辨率
     *
     * @param screemWeight
     */
    public void setScreem(Context context, int screemWeight) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putInt("screemWeight", screemWeight);
        sharedata.commit();
    }

    /**
     * 获取窗口分辨率
     */
    public int getscreemWeight(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // 0 means no width has been saved yet.
        int screemWeight = sharedata.getInt("screemWeight", 0);
        return screemWeight;
    }



    public void setPictureShow(Context context, Boolean iscolce) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putBoolean("pictureShow", iscolce);
        sharedata.commit();
    }


    public Boolean getPictureShow(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reads true until a value is stored.
        Boolean pictureShow = sharedata.getBoolean("pictureShow", true);
        return pictureShow;
    }
}
