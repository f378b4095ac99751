/*
 * Holds the custom permission name string declared for this package.
 */
package com.rennolix.tjp;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.haiyaomall.tjp.permission.KW_SDK_BROADCAST";
  }
}
