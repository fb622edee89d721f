/*
 * Tests SliderMainActivity: it loads its page into a pull-to-refresh web view and fades its tool
 * bar in as the page scrolls. The expected values fit an alpha of scroll/300 capped at 1. The
 * status bar stays transparent up to a scroll of 300 and is white at 450.
 */
package com.gardetor.bear;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.gardetor.bearcost.R;
import com.quavafen.view.component.QuavafenPullToRefreshWebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SliderMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void pageLoadsAndToolBarFollowsScroll() {
        SliderMainActivity slider = Robolectric.buildActivity(SliderMainActivity.class).setup().get();
        // The real WebView sits inside the refresh wrapper, and its shadow records the loaded URL.
        WebView webView = ((QuavafenPullToRefreshWebView) slider.findViewById(R.id.webView)).getRefreshableView();
        View toolBar = slider.findViewById(R.id.tool_bar);
        assertEquals("https://www.baidu.com", shadowOf(webView).getLastLoadedUrl());
        // Before any scroll, the tool bar is fully transparent.
        assertEquals(0f, toolBar.getAlpha(), 0f);

        webView.scrollTo(0, 150);
        // At 150 of 300, the alpha is 0.5. The tolerance allows for float rounding.
        assertEquals(0.5f, toolBar.getAlpha(), 0.001f);
        assertEquals(Color.TRANSPARENT, slider.getWindow().getStatusBarColor());
        webView.scrollTo(0, 300);
        assertEquals(Color.TRANSPARENT, slider.getWindow().getStatusBarColor());
        // At 450, the alpha is clamped at 1 and the status bar has turned white.
        webView.scrollTo(0, 450);
        assertEquals(1f, toolBar.getAlpha(), 0f);
        assertEquals(Color.WHITE, slider.getWindow().getStatusBarColor());
    }
}
