/*
 * Static helpers that change an Activity's window flags and the decor view's system-UI bits.
 * setTranslate and setTranslateByColor replace those bits rather than adding to them, so the last
 * call decides the layout and the icon colour. Content laid out under the bar by setTranslate
 * should be padded by getStatusBarHeightFit.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: transparent over the content with light or dark icons, a solid colour, or
 * hidden; and its height for views that draw under it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's own dimen by name; 0 when no such resource exists. Example: 24
        // dp at density 3 gives 72 px.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The height content must leave free when it draws under a transparent bar (API 21+). */
    public static int getStatusBarHeightFit(Resources resources) {
        // Below API 21 setTranslate does nothing, so the content is not under the bar and needs no
        // offset.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getStatusBarHeight(resources) : 0;
    }

    /**
     * Transparent status bar over the content; lightIcons true keeps white icons (for dark or
     * image backgrounds), false asks for dark icons (for a white bar, API 23+).
     */
    public static void setTranslate(Activity activity, boolean lightIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour takes effect only while the translucent flag is off and the window
        // draws the system bar backgrounds itself, hence this clear-then-add pair before
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the bar; LAYOUT_STABLE keeps the insets
        // the same when the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below API 23 this bit does not exist, so the icons stay white even when dark ones were
        // asked for.
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** A solid status bar of the given colour, with dark icons when the colour is light. */
    public static void setTranslateByColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Weighted brightness from 0 to 1. White gives 1.0 and gets dark icons; pure red gives
        // 0.299 and keeps white icons; a mid grey of 128 gives about 0.502, just over the line.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all system-UI bits, which also drops the LAYOUT_FULLSCREEN set by
            // setTranslate, so the content moves back below the bar.
            window.getDecorView().setSystemUiVisibility(luminance > 0.5 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    /** Hides the status bar. */
    public static void setFullScreen(Activity activity) {
        // Unlike the other setters, this has no null check or API gate; it hides the bar on every
        // level.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
