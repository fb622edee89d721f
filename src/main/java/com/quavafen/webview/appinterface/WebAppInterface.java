/*
 * Holds a context and, once setWebView is called, a WebView; it declares no methods for pages to
 * call.
 */
package com.quavafen.webview.appinterface;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页调用的JS接口对象
 */
public class WebAppInterface {

    private Context context;
    private WebView webView;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
