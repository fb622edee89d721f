/*
 * Keeps the application context from init in a static field for later use.
 */
package com.quavafen.push.handler;

import android.content.Context;

/**
 * 推送点击处理
 */
public class PushClickHandler {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
