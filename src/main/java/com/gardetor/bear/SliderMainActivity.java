/*
 * Full-screen web page with pull-to-refresh under a translucent status bar. An overlay tool bar
 * starts invisible and fades in as the page scrolls, and the status bar turns white once scrolling
 * passes 300 pixels. The web view gets a JavaScript bridge object and full web features before it
 * loads its fixed start page.
 */
package com.gardetor.bear;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applog.debug.DebugLog;
import com.handmark.pulltorefresh.library.OnScrollListener;
import com.gardetor.bear.util.StatusBarUtils;
import com.gardetor.bearcost.R;
import com.quavafen.view.component.QuavafenPullToRefreshWebView;
import com.quavafen.view.component.WebActionBar;
import com.quavafen.webview.appinterface.WebAppInterface;
import com.quavafen.webview.appinterface.WebViewInterfaceUtils;

public class SliderMainActivity extends AppCompatActivity {

    private QuavafenPullToRefreshWebView refreshWebView;
    private WebView webView;
    private WebAppInterface webAppInterface;
    private WebActionBar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b6);

        refreshWebView = (QuavafenPullToRefreshWebView) findViewById(R.id.webView);
        webView = refreshWebView.getRefreshableView();

        refreshWebView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                float alpha = 1;
                DebugLog.log(scrollY);
                // The tool bar fades in over the first 300 pixels of scrolling
                float scrollAlpha = 1 - (float) (300 - scrollY) / 300;
                if (scrollAlpha > 1) {
                    StatusBarUtils.setStatusBarColor(getWindow(), Color.WHITE);
                } else {
                    StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
                    alpha = scrollAlpha;
                }

                DebugLog.log(alpha);
                // toolBar is read when a scroll arrives, not when the listener is made, so it must
                // be assigned before the first scroll, as the lookup just below does.
                toolBar.setAlpha(alpha);
            }
        });

        toolBar = (WebActionBar) findViewById(R.id.tool_bar);
        toolBar.setAlpha(0);


        // The bridge and settings are installed before loadUrl so the first page can already reach
        // them.
        setupWebView();

        webView.loadUrl("https://www.baidu.com");

        StatusBarUtils.setTranslucentStatusBar(getWindow());
    }

    private void setupWebView() {
        final WebSettings settings = webView.getSettings();

        webAppInterface = new WebAppInterface(SliderMainActivity.this);
        webAppInterface.setWebView(webView);
        // Page scripts call into webAppInterface through the global name Platform.
        webView.addJavascriptInterface(webAppInterface, "Platform");
        WebViewInterfaceUtils.setFullFunctionForWebView(SliderMainActivity.this, webView);

        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

        });
    }
}
