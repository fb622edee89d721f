/*
 * Stand-in for the app monitor SDK's com.monitor.app.AppMonitor (not served):
 * keeps the application it is installed on.
 */
package com.monitor.app;

import android.app.Application;

public class AppMonitor {

    private static Application application;

    public static void install(Application app) {
        application = app;
    }
}
