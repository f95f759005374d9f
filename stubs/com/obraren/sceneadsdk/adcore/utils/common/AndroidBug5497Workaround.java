// Stand-in for the maker's ad SDK helper
// com.obraren.sceneadsdk.adcore.utils.common.AndroidBug5497Workaround (not served): keeps the
// content of a full-screen activity above the soft keyboard by sizing it to the visible frame.
package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View child;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (height > 0 && params != null && params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        }
    };

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        child.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void release() {
        child.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
