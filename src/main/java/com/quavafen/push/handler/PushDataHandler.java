/*
 * Keeps the application context passed to init in a static field.
 */
package com.quavafen.push.handler;

import android.content.Context;

/**
 * 推送数据处理
 */
public class PushDataHandler {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
