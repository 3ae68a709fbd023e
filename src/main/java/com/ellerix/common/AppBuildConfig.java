/*
 * Compile-time constants for a release build: debug, logging and mock-data switches off, plus the
 * application id, the API and host base URLs, and the version name.
 */
package com.ellerix.common;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ellerix.common";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://api.service.example/";
  public static final String HOST_URL = "https://www.service.example";
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_MOCK_DATA = false;
  public static final String VERSION_NAME = "3.5.14";
}
