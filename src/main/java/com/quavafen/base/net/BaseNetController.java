/*
 * Base class for network controllers. Subclasses supply getServiceName, and the helpers build the
 * request URL, a parameter object preset with channel and version code, and the wrapper that is
 * posted. Every instance shares the single Volley queue from RequestQueueHolder.
 */
package com.quavafen.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.quavafen.config.EnvConfig;
import com.quavafen.config.GlobalConfig;
import com.quavafen.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的基类：公共参数、请求地址和请求队列
 */
public abstract class BaseNetController {

    /** 应用启动时由 ComponentInitializer 设置 */
    public static Context context;

    /**
     * This is evaluated when each instance is constructed, so ComponentInitializer.init must have
     * set the static context before any subclass is created.
     */
    protected RequestQueue requestQueue = RequestQueueHolder.getRequestQueue(context);

    /**
     * 带公共参数（渠道、版本号）的新参数对象
     */
    protected JSONObject getParamJsonObject() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("channel", GlobalConfig.CHANNEL);
        // The version code is read for this app's own package; it is 0 only if that lookup fails.
        params.put("version_code", AppUtils.getVersionCode(context, context.getPackageName()));
        return params;
    }

    /**
     * 要提交的数据：{"data": params}
     */
    protected JSONObject getPostData(JSONObject params) throws JSONException {
        JSONObject postData = new JSONObject();
        postData.put("data", params);
        return postData;
    }

    protected String getUrl(int funid) {
        // For example, service name user with funid 3 gives <server>/user/common?funid=3.
        return EnvConfig.getServerUrl() + "/" + getServiceName() + "/common?funid=" + funid;
    }

    protected abstract String getServiceName();
}
