package com.talsalio.android.airship;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talsalio.android.airship";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final String[] AIRSHIP_URL_ALLOW_LIST = {"*"};
}
