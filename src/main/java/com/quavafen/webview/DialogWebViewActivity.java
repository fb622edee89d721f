package com.quavafen.webview;

/**
 * 对话框网页：加载key_url，页面同ContentWebViewActivity，以对话框主题显示
 */
public class DialogWebViewActivity extends ContentWebViewActivity {
}
