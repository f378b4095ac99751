package com.rennolix.tjp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.haiyaomall.tjp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "haiyaomall";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "2.4.9";
}
