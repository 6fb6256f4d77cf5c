/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.welnodex.yigou;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.welnodex.yigou.permission.JPUSH_MESSAGE";
  }
}
