/*
 * Converts dp to whole pixels, rounding half up: 10dp at density 2.75 is 27.5, and adding 0.5
 * gives 28.
 */
package com.quavafen.base.utils;

import android.content.res.Resources;

/**
 * Drawing sizes: dp to px with the system display density.
 */
public class DrawUtil {

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
