/*
 * Fixed build values read as static constants: debug off, release build type, application id,
 * flavor, version name and websocket address.
 */
package com.ellerix.parent;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ellerix.parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final String WEBSOCKET_URL = "wss://socket.example:9511/?userId=fweb_";
  public static final String VERSION_NAME = "3.5.14";
}
