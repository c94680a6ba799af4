package com.calranix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Generated from the permission declared in the app manifest; names must match.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ralnenor.permission.JPUSH_MESSAGE";
  }
}
