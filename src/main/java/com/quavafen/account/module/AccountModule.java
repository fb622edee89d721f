/*
 * Keeps the application context passed to init in a static field.
 */
package com.quavafen.account.module;

import android.content.Context;

/**
 * 账号模块
 */
public class AccountModule {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
