package com.brivonix.idlecleancity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivonix.idlecleancity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gpArm64";
  public static final int VERSION_CODE = 70008;
  public static final String VERSION_NAME = "1.0.8";
}
