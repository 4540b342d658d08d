/*
 * Writes a debug-level line to the Android log under the given tag.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.util;

import android.util.Log;

public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
