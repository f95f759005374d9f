/*
 * Captures the activity's decor view through its drawing cache and crops a region given in dp. The
 * display, visible-frame and content-view measurements in between are only logged and do not
 * affect the result.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

public class ScreenShotUtils {

    private static Context context;

    public static Bitmap takeScreenShot(Activity activity, int x, int y, int width, int height) {
        // Only the application context is kept in the static field, so the activity is not retained.
        context = activity.getApplicationContext();
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // Enabling and then building the cache lets getDrawingCache return a bitmap of the whole
        // window.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        // 获取状态栏高度
        DisplayMetrics dm = new DisplayMetrics();
        // The status bar height is logged as the display height minus the height of the visible
        // frame.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        Log.i("Don", "屏幕高度"+dm.heightPixels);
        Log.i("Don", "应用高度"+frame.height());
        Log.i("Don", "状态栏高度:" + (dm.heightPixels - frame.height()));

        //另外获取标题高度的方法,如果标题没切换,则活动绘制区域顶部的坐标为其高度;
        Rect frame2 = new Rect();
        activity.getWindow().findViewById(android.R.id.content).getDrawingRect(frame2);

        Log.i("Don", "View绘制区域顶部title："+activity.getWindow().findViewById(android.R.id.content).getTop());
        Log.i("Don", "View绘制区域高度："+frame2.height());

        // Each argument goes through PxUtils.dip2px, so callers pass dp values.
        // Bitmap.createBitmap throws IllegalArgumentException if x plus width or y plus height
        // lies beyond the cached bitmap.
        Bitmap b = Bitmap.createBitmap(b1, PxUtils.dip2px(context, x), PxUtils.dip2px(context, y), PxUtils.dip2px(context, width), PxUtils.dip2px(context, height));
        return b;
    }

}
