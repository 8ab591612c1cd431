package com.zenlavo;

/** Manifest constants for the zenlavo module. */
public final class Manifest {
  /** Permissions for the zenlavo module. */
  public static final class permission {
    /**
     * Full permission name, prefixed with the package so it stays unique.
     */
    public static final String RECEIVE_MSG = "com.zenlavo.permission.RECEIVE_MSG";
  }
}
