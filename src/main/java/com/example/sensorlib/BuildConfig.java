package com.example.sensorlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.sensorlib";
  public static final String BUILD_TYPE = "release";
  public static final String WEBSOCKET_URL = "wss://socket.example:9511/?userId=fweb_";
  public static final String VERSION_NAME = "3.5.14";
}
