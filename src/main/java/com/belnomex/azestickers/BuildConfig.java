package com.belnomex.azestickers;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belnomex.azestickers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "4.8.0";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.belnomex.azestickers.stickercontentprovider";
}
