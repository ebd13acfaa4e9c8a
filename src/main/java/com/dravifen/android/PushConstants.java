/*
 * Holds the custom permission name used for JPush messages, kept in a nested constants class.
 */
package com.dravifen.android;

/**
 * JPush permission constants
 */
public final class PushConstants {

    /**
     * 权限
     */
    public static final class PushPermissions {

        public static final String PERMISSION_JPUSH_MESSAGE = "com.ixrerel.dravifen.android.permission.JPUSH_MESSAGE";

    }

}
