package com.ellerix.famiguard;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.ellerix.famiguard.parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "3.5.14";
  public static final String BASE_URL = "https://api.example/";
}
