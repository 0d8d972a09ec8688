package com.weltezo.addshotonforoppophotos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.weltezo.addshotonforoppophotos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0";
  public static final String PACKAGE_PRO = "com.weltezo.addshotonforoppophotosfull";
  public static final String FONTSIZE = "3";
  public static final String SHOTON = "1";
  public static final String FONTFORMAT = "4";
  public static final String STAMPPOSITION = "2";
  public static final String AUTOSTAMPER = "http://www.photostamps.example/";
  public static final String AUTOSTAMPER_BLOG = "http://www.photostamps.example/blog_app.php";
  public static final String AUTOSTAMPER_PRIVACYPOLICY = "http://www.photostamps.example/privacy-policy-app";
  public static final String AUTOSTAMPER_ABOUTUS = "http://www.photostamps.example/about-us-shot-on";
  public static final String IS_FROM_NOTIFICATION_type = "isfromnotificationtype";
}
