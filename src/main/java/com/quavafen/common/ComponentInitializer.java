/*
 * Sets the static context that BaseNetController needs; this must run before any network
 * controller is constructed.
 */
package com.quavafen.common;

import android.app.Application;

import com.quavafen.base.net.BaseNetController;

/**
 * 启动时初始化各组件
 */
public class ComponentInitializer {

    public static void init(Application application) {
        BaseNetController.context = application.getApplicationContext();
    }
}
