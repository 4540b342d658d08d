package com.tordarel.kcjoqlcoloring.book.pages;

import android.app.Application;

import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.SharedPreUtils;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Tool;

/**
 * Sets up the stored preferences and the Pangolin ad SDK once, before any activity uses them.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreUtils.init(this);
        Tool.init(this);
        TTAdManagerHolder.init(this);
    }
}
