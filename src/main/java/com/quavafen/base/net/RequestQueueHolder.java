/*
 * Creates one Volley RequestQueue on the first call, with a disk cache in the volley folder of the
 * cache dir, and returns that same queue afterwards.
 */
package com.quavafen.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局唯一的Volley请求队列
 */
public class RequestQueueHolder {

    private static RequestQueue requestQueue;

    /**
     * synchronized, so concurrent first calls cannot build two queues; the context is read only on
     * the first call.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // HurlStack, as Volley.newRequestQueue picks on every supported SDK
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // The queue must be started before its dispatchers process any request.
            requestQueue.start();
        }
        return requestQueue;
    }
}
