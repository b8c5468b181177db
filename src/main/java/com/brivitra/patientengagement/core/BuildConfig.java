package com.brivitra.patientengagement.core;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brivitra.patientengagement.core";
    public static final String BUILD_TYPE = "release";
    public static final String WP_VERSION_NAME = "10.9.2";
    public static final byte[] WP_SCRAMBLE_KEY = {48, 48, 48, 48, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 45, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48};
}
