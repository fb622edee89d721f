/*
 * A Volley JsonObjectRequest fixed to POST: postData is sent as the JSON body, the JSON reply goes
 * to listener and errors go to errorListener.
 */
package com.quavafen.base.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST一个JSON，返回JSONObject
 */
public class NetJsonRequest extends JsonObjectRequest {

    public NetJsonRequest(String url, JSONObject postData, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(Method.POST, url, postData, listener, errorListener);
    }
}
