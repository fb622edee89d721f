/*
 * Network helper for share statistics: a singleton that queues requests on the shared Volley
 * request queue, with the body built by the base class's parameter helpers.
 */
package com.quavafen.share;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.base.net.BaseNetController;
import com.quavafen.base.net.NetRequest;
import com.quavafen.base.net.RequestQueueHolder;

import org.json.JSONObject;

/**
 * 分享统计
 * 
 */
public class ShareNetController extends BaseNetController {
	private static ShareNetController instance;

	private final boolean verbose = false;
	private final String logTag = "ShareNetControler";

	private ShareNetController(Context cxt) {
		context = cxt.getApplicationContext();
		requestQueue = RequestQueueHolder.getRequestQueue(cxt);
	}

	public static synchronized ShareNetController getInstance(Context cxt) {
		if (instance == null) {
			instance = new ShareNetController(cxt);
		}
		return instance;
	}
	/**
	 * 分享参数
	 * @param url 分享地址
	 * @param successListener
	 * @param errorListener
	 * @throws Exception
	 */
	public void postShare(String url,
			Response.Listener<JSONObject> successListener,
			Response.ErrorListener errorListener) throws Exception {

		// The url argument is the full request address (ShareController passes the share id here);
		// the body is the base parameters wrapped by wrapParams.
		JSONObject o = getBaseParams();
		requestQueue.add(new NetRequest(
				url, wrapParams(o),
				successListener, errorListener));
	}

	@Override
	protected String getUrlPath() {
		return "";
	}

	public void release() {
		// Base cleanup runs first, then the context and queue references are dropped;
		// releaseInstance() also clears the singleton so the next getInstance() builds a new one.
		super.destroy();
		context = null;
		requestQueue = null;
	}

	public synchronized static void releaseInstance() {
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}

}
