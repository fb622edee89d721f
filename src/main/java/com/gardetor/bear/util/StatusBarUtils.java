/*
 * Sets a window's status bar colour, or makes the bar transparent with the content laid out
 * beneath it.
 */
package com.gardetor.bear.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏设置
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下面，状态栏透明
     */
    public static void setTranslucentStatusBar(Window window) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when system bars change.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
