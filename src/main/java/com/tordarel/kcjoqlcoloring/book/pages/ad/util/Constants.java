package com.tordarel.kcjoqlcoloring.book.pages.ad.util;

import android.os.Environment;

public class Constants {
    /**
     * External storage folder; saved drawings go in its "sketch" folder. Ends with "/".
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";

    public static final String IS_FIRST_START = "is_first_start";

    /**
     * Ad providers, as stored in Tool's share values.
     */
    public static final int PANGOLIN = 1;
    public static final int TENCENT = 2;

    public static final String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";
    public static final String PANGOLIN_INFO_FLOW_ID = "YOUR_PANGOLIN_INFO_FLOW_ID";
    public static final String PANGOLIN_SCREEN_ID = "YOUR_PANGOLIN_SCREEN_ID";
    public static final String PANGOLIN_REWARD_VIDEO_ID = "YOUR_PANGOLIN_REWARD_VIDEO_ID";
}
