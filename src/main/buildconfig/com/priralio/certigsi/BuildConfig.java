package com.priralio.certigsi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priralio.certigsi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.0.16";
  public static final String BASE_URL = "${base.url}";
  public static final String TEST_PASS = "";
  public static final String TEST_USER = "";
  public static final String XLS_FILE_URL = "${xls.file.url}";
  public static final String VERSION_CHECK_URL = "${version.check.url}";
}
