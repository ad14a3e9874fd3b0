package com.lorrovik.runner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
