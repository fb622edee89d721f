/*
 * A SwipeRefreshLayout wrapping a WebView it creates itself. A pull reloads the page, and each
 * scroll of the WebView reports the new top offset to the OnScrollListener if one is set.
 * getRefreshableView exposes the inner WebView for loading pages.
 */
package com.quavafen.view.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.OnScrollListener;

/**
 * 可下拉刷新的WebView，下拉时重新加载页面，滚动时通知监听者
 */
public class QuavafenPullToRefreshWebView extends SwipeRefreshLayout {

    private WebView webView;
    private OnScrollListener onScrollListener;

    public QuavafenPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The field is read at every scroll, so setOnScrollListener may be called at any
                // time, and passing null stops the reports.
                if (onScrollListener != null) {
                    onScrollListener.onScroll(t);
                }
            }
        };
        addView(webView);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                // The spinner is cleared at once, not when the reload finishes.
                setRefreshing(false);
            }
        });
    }

    public WebView getRefreshableView() {
        return webView;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }
}
