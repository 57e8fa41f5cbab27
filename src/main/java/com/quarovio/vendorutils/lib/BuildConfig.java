package com.quarovio.vendorutils.lib;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.quarovio.vendorutils.lib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 200;
    public static final String VERSION_NAME = "2.0.0";
    public static final String LIBRARY_PACKAGE_NAME = "com.quarovio.vendorutils.lib";
    public static final boolean DEBUG = false;

    public static final String EHS_ROOT = "/enterprise/usr/";
    public static final String AUTH_TOKEN_FILE_NAME = "vendorAuth.json";
    public static final String SIGNON_FILE_NAME = "signon.properties";
    public static final String STORE_NUMBER_FILE_NAME = "cvs-store-num.txt";

}
