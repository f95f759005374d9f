/*
 * Both directions multiply or divide by the density and add 0.5 before truncating, which rounds
 * positive results to the nearest whole number. For example, 10 dp at density 2.75 gives 27.5 +
 * 0.5, so 28 px; 28 px back gives 10.18 + 0.5, so 10 dp.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion with a context's display density, or the system's when none is given.
 */
public class PxUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The system resources need no Context, so these overloads work even before any Activity
     * exists.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
