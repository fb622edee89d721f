package com.quavafen.utils.display;

import android.content.Context;

/**
 * 尺寸换算，使用前先 init
 */
public class DensityUtils {

    /**
     * Stays 1.0 until init runs, so calls to dpToPx made earlier treat dp as px.
     */
    private static float density = 1.0f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is
        // 28 px.
        return (int) (dp * density + 0.5f);
    }
}
