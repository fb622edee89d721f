/*
 * Fires fire-and-forget requests to given URLs through the inherited Volley requestQueue, only
 * logging responses and errors. postCallback sends a NetJsonRequest whose body comes from the
 * inherited parameter helpers, and sendRequest sends a plain StringRequest. The plural variants
 * loop over a list, and one shared instance is obtained through getInstance.
 */
package com.quavafen.jump;

import com.applog.debug.DebugLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.base.net.BaseNetController;
import com.quavafen.base.net.NetJsonRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class CallbackReporter extends BaseNetController {

    private static CallbackReporter instance = null;
    
    private CallbackReporter()
    {
        
    }
    
    /**
     * Lazily creates the shared instance; the second null check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static CallbackReporter getInstance()
    {
        if (instance == null)
        {
            synchronized (CallbackReporter.class)
            {
                if (instance == null)
                {
                    instance = new CallbackReporter();
                }
            }
        }
        return instance;
    }
    
    public void postCallback(String url)
    {
        DebugLog.print(url);
        try
        {
            // Any failure while building the request is printed and that callback is dropped;
            // nothing is rethrown.
            JSONObject jo = getParamJsonObject();
            NetJsonRequest request = new NetJsonRequest(url, getPostData(jo), new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    DebugLog.print(response);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    DebugLog.print(error);
                }
            });
            
            // 30 s timeout, 2 retries and backoff multiplier 0 give up to three attempts, each
            // keeping the 30 s timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 0.0f));
            requestQueue.add(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * A null list is ignored; each URL is queued on its own, so one failure does not stop the
     * rest.
     */
    public void postCallbacks(ArrayList<String> arrayList)
    {
        if (arrayList != null)
        {
            for (String url : arrayList)
            {
                postCallback(url);
            }
        }
    }
    
    public void sendRequest(String url)
    {
        DebugLog.print(url);
        try
        {
            // The three-argument StringRequest constructor issues a GET.
            StringRequest request = new StringRequest(url, new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    DebugLog.print(response);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    DebugLog.print(error);
                }
            });
            
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 0.0f));
            requestQueue.add(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void sendRequests(ArrayList<String> arrayList)
    {
        if (arrayList != null)
        {
            for (String url : arrayList)
            {
                sendRequest(url);
            }
        }
    }
    
    @Override
    protected String getServiceName()
    {
        return null;
    }
}
