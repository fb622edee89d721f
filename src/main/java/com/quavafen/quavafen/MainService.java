/*
 * A Service whose onBind returns null, so no client can bind to it.
 */
package com.quavafen.quavafen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 应用的后台服务
 */
public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
