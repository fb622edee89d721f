/*
 * Holds the debug flag read from AppConfig.DEBUG; init reads it again and ignores its context
 * argument.
 */
package com.quavafen.debug;

import android.content.Context;

import com.gardetor.bear.AppConfig;

/**
 * 调试配置
 */
public class DebugConfig {

    private static boolean debug = AppConfig.DEBUG;

    public static void init(Context context) {
        debug = AppConfig.DEBUG;
    }

    public static boolean isDebug() {
        return debug;
    }
}
