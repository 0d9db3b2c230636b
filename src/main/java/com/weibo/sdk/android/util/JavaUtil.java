/*
 * Converts between decimal text and Integer objects, mapping null to null in both directions.
 */
package com.weibo.sdk.android.util;

public class JavaUtil {

    public static Integer formateInteger(String obj) {
        Integer i = null;
        // Empty text also yields null rather than failing.
        if (obj != null && !obj.isEmpty()) {
            // Non-numeric text such as "12a" throws NumberFormatException here.
            i = Integer.valueOf(obj);
        }
        return i;
    }
    public static String formateString(Integer obj) {
        String s = null;
        if (obj != null) {
            s = String.valueOf(obj);
        }
        return s;
    }

}
