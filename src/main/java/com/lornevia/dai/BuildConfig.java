package com.lornevia.dai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
