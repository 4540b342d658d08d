package com.tordarel.kcjoqlcoloring.book.pages;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tordarel.kcjoqlcoloring.book.pages";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Vivo";
    public static final int VERSION_CODE = 22;
    public static final String VERSION_NAME = "1.3.4";
}
