/*
 * An empty FrameLayout that can be inflated from XML through its Context and AttributeSet
 * constructor; it adds no behaviour.
 */
package com.quavafen.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页顶部的工具栏
 */
public class WebActionBar extends FrameLayout {

    public WebActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
