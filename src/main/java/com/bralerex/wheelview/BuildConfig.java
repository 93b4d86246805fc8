package com.bralerex.wheelview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.bralerex.wheelview";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME = "2024-11-26 20:00";
}
