/*
 * A banner that ties autoplay to visibility. It starts when its window becomes visible, stops when
 * the window is hidden, and also stops on detach, so the carousel does not keep cycling off
 * screen.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 轮播BANNER
 *
 */
public class SdhBannerView extends Banner {
    public SdhBannerView(Context context) {
        super(context);
    }

    public SdhBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdhBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }
}
