/*
 * Writes debug-level messages under one fixed tag; the Throwable form logs an empty message with
 * the stack trace.
 */
package com.norvedex.commonlib.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(Throwable t) {
        Log.d(TAG, "", t);
    }
}
