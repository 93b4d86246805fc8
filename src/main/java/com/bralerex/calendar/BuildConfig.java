package com.bralerex.calendar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.bralerex.calendar";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME = "2025-06-12 17:38";
}
