/*
 * Sends adapter debug messages to Android's log under one fixed tag.
 */
package com.ijunhai.sdk.common.util;

/** The adapters' log helper. */
public class Log {
    private static final String TAG = "ChannelSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
