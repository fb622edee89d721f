/*
 * Shows one page full-screen in a WebView, with the title from key_title, the URL from key_url and
 * the settings from WebViewInterfaceUtils.
 */
package com.quavafen.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavafen.base.activity.BaseActivity;
import com.quavafen.webview.appinterface.WebViewInterfaceUtils;

/**
 * 网页页面：加载key_url，标题为key_title
 */
public class ContentWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("key_title"));

        WebViewInterfaceUtils.setFullFunctionForWebView(this, webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
