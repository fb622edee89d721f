/*
 * Keeps the application context passed to init in a static field for later use.
 */
package com.quavafen.location.controller;

import android.content.Context;

/**
 * 定位控制
 */
public class LocationController {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
