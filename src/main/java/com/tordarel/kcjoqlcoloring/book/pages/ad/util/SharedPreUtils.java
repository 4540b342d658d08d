/*
 * Wraps the app's private preferences file, named after the package, behind one instance made by
 * init. init must run before getInstance returns anything but null. Values are read with a default
 * and written in the background with apply.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences.
 */
public class SharedPreUtils {

    private static SharedPreUtils instance;
    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new instance and replaces the old one.
     */
    public static void init(Context context) {
        instance = new SharedPreUtils(context);
    }

    public static SharedPreUtils getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
