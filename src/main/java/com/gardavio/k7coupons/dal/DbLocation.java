/*
 * Persists location and city choices in the location SharedPreferences file. setCity saves a fix
 * with a timestamp and getCity rebuilds it as a LocationEntity. The other setter and getter pairs
 * each store a single city string or the change flag under their own key.
 */
package com.gardavio.k7coupons.dal;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardavio.k7coupons.model.LocationEntity;

public class DbLocation {


    private static final String PREFERENCES_NAME = "location";

    /**
     * The city is saved with a fixed prefix, so getCity returns the prefixed text rather than the
     * raw name. Lat and Lnt are saved as strings by concatenation. A null Double becomes the text
     * "null", and when a province was also saved, getCity's Double.valueOf throws
     * NumberFormatException on it.
     */
    public void setCity(Context context, String city, String cityCode, String Province, Double Lat, Double Lnt) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Epoch milliseconds of this save, read back by getCity as time; 0 there means no fix was
        // ever saved.
        sharedata.putLong("time", System.currentTimeMillis());
        sharedata.putString("city", "定位" + city);
        sharedata.putString("cityCode", cityCode);
        sharedata.putString("province", Province);
        sharedata.putString("lat", Lat + "");
        sharedata.putString("lnt", Lnt + "");

        sharedata.commit();
    }
    public LocationEntity getCity(Context context) {
        LocationEntity entity = new LocationEntity();
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        entity.setCity(sharedata.getString("city", ""));
        entity.setCityCode(sharedata.getString("cityCode", ""));
        entity.setProvince(sharedata.getString("province", ""));
        // Coordinates are parsed only when a non-empty province was saved, so an empty province
        // leaves lat and lnt unset on the entity even if they were stored.
        if(sharedata.getString("province", "")!=null&&!sharedata.getString("province", "").equals("")){
            entity.setLat(Double.valueOf(sharedata.getString("lat", "")));
            entity.setLnt(Double.valueOf(sharedata.getString("lnt", "")));
        }

        entity.setProvince(sharedata.getString("province", ""));
        entity.setTime(sharedata.getLong("time", 0));
        return entity;
    }

    public void saveOpenCity(Context context, String cityMsg) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("cityMsg", cityMsg);
        sharedata.commit();
    }
    public String getOpenCity(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String str_openCity = sharedata.getString("cityMsg", "");
        return str_openCity;
    }


    public void setIsChange(Context context, String key) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("isCityChange", key);
        sharedata.commit();
    }

    public String getIsChange(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reads "0" until setIsChange has stored a value.
        String isCityChange = sharedata.getString("isCityChange", "0");
        return isCityChange;
    }

    /**
     * LocatedCity and CurrentCity are separate keys, so writing one does not change the other.
     */
    public void setLocatedCity(Context context, String key) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("LocatedCity", key);
        sharedata.commit();
    }

    public void setCurrentCity(Context context, String key) {
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        sharedata.putString("CurrentCity", key);
        sharedata.commit();
    }

    public String getCurrentCity(Context context) {
        SharedPreferences sharedata = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String str_openCity = sharedata.getString("CurrentCity", "");
        return str_openCity;
    }

}
