package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.app.Activity;

/**
 * Common superclass of the app's screens.
 */
public class BaseActivity extends Activity {
}
