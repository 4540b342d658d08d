package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.content.Context;

public class WindowUtil {

    /**
     * Screen height that sizes are designed for.
     */
    private static final int DESIGN_HEIGHT = 1280;

    /**
     * The value scaled from the design height to this screen's height.
     */
    public static int getHeightScaleValue(Context context, int value) {
        return value * context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
    }
}
