package com.quavafen.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavafen.base.activity.BaseActivity;
import com.quavafen.webview.appinterface.WebViewInterfaceUtils;

/**
 * 对话框网页：加载key_url
 */
public class DialogWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        WebViewInterfaceUtils.setFullFunctionForWebView(this, webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
