package cn.ellerix.pay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.ellerix.pay";
  public static final String BUILD_TYPE = "release";
}
