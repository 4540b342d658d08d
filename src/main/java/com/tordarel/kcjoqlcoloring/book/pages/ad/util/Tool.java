/*
 * Static helpers: ints kept in the same package-named preferences file that SharedPreUtils uses,
 * read with 0 as default, plus display conversions. init must run before any share-value method is
 * used.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Tool {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The int stored under key, 0 when none is.
     */
    public static int getShareValue(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static float px2dip(Context context, float pxValue) {
        // Divides by the screen density: 300 px at density 2.0 gives 150 dip.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
