package com.ascendex.exchange;

/**
 * Build-time constants of the application.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.exchange";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "GooglePlay";

    public static final int VERSION_CODE = 360;

    public static final String VERSION_NAME = "3.6.0";

    private BuildConfig() {
    }
}
