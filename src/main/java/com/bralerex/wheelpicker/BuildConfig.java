package com.bralerex.wheelpicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bralerex.wheelpicker";
  public static final String BUILD_TYPE = "release";

  public static final String BUILD_TIME = "2024-11-26 20:00";
}
