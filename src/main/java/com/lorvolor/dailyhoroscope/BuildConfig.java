package com.lorvolor.dailyhoroscope;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorvolor.dailyhoroscope";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodGoogle";
  public static final int VERSION_CODE = 1224;
  public static final String VERSION_NAME = "2.1.5";
  public static final String API_SEARCH_CITY_URL_PREFIX = "https://ws1.dailyapp.example";
  public static final String FLAVOR_server = "prod";
  public static final String FLAVOR_appstore = "google";
}
