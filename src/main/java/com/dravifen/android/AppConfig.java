/*
 * Holds one compile-time constant flag, DEBUG, fixed to false.
 */
package com.dravifen.android;

public final class AppConfig {
    public static final boolean DEBUG = false;
}
