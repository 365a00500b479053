package com.v2.vegas.classic.slots;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
