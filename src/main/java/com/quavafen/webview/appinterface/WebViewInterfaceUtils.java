/*
 * Turns on the WebSettings a page needs: JavaScript, DOM storage and database storage, plus wide
 * viewport and overview mode.
 */
package com.quavafen.webview.appinterface;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewInterfaceUtils {

    /**
     * 打开网页所需的全部功能：JS、DOM存储、数据库、缩放适配
     */
    public static void setFullFunctionForWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport honours the page's viewport meta tag, and overview mode zooms out so the
        // page width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
