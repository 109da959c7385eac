package com.weldara.liondragon;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
