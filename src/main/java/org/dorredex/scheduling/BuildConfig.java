package org.dorredex.scheduling;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.dorredex.scheduling";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String MOBILE_API_URL = "https://mobileapi.example/api/";
  public static final String OPEN_SCHEDULE_URL = "https://open-scheduling.example/api/";
  public static final String SIMPLE_WIDGET_URL = "https://open-scheduling-widget.example/android.html";
  public static final String STANDALONE_WIDGET_URL = "https://mychart.example/mychart/openscheduling/standalone/";
}
