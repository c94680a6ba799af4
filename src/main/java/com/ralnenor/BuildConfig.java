package com.ralnenor;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
