/*
 * Stand-in for the maker's debug log library (imported as com.applog.debug, com.debuglog.core
 * and com.debug.log): logs through android.util.Log only once initialised with true.
 */
package com.applog.debug;

import android.util.Log;

public class DebugLog {

    private static boolean debug;
    private static String tag = "DebugLog";

    public static void init(boolean isDebug, String logTag) {
        debug = isDebug;
        tag = logTag;
    }

    public static void log(Object obj) {
        if (debug) {
            Log.d(tag, String.valueOf(obj));
        }
    }

    public static void print(Object obj) {
        if (debug) {
            Log.i(tag, String.valueOf(obj));
        }
    }
}
