package com.quavafen.webview;

/**
 * X5内核的网页页面：X5内核无法获得，与ContentWebViewActivity相同
 */
public class ContentX5WebViewActivity extends ContentWebViewActivity {
}
