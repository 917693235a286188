package com.bridador.flagship;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common";
  public static final String LIBRARY_PACKAGE_NAME = "com.bridador.flagship";
  public static final boolean DEBUG = false;
  public static final int FLAGSHIP_VERSION_CODE = 13;
  public static final String FLAGSHIP_VERSION_NAME = "2.1.0";
}
