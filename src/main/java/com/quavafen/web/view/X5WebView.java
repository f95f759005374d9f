/*
 * X5 web view that ties its vertical scroll offset to an optional SmartRefreshLayout and an
 * optional WebScrollListener, and logs each attach to a window. Each scroll hook reports the new
 * offset first. Then, if a layout is set and swipe is enabled, the layout is switched on only at
 * offset 0 and off elsewhere, with load-more forced off either way.
 */
package com.quavafen.web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import app.logging.Logger;

public class X5WebView extends WebView {
    private SmartRefreshLayout swipeLayout;
    /**
     * False stops the hooks from changing the layout but not from notifying scrollCallback.
     */
    private boolean swipeEnabled = true;

    private WebScrollListener scrollCallback;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setEnableSwipe(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public SmartRefreshLayout getmSwipeLayout() {
        return swipeLayout;
    }

    public void setmSwipeLayout(SmartRefreshLayout mSwipeLayout) {
        this.swipeLayout = mSwipeLayout;
    }


    /**
     * X5 scroll hook; it also sets pull-to-refresh to match, on at the top and off below it.
     */
    @Override
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.super_onScrollChanged(l, t, oldl, oldt);

        int curScrollY = getWebScrollY();
        if (scrollCallback != null)
            scrollCallback.onWebScrolled(curScrollY);
        if (null != swipeLayout && swipeEnabled) {
            if (curScrollY == 0) {
                swipeLayout.setEnabled(true);
                swipeLayout.setEnableRefresh(true);
                swipeLayout.setEnableLoadMore(false);
            } else {
                swipeLayout.setEnableRefresh(false);
                swipeLayout.setEnabled(false);
                swipeLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Platform callback that changes only the enabled state, leaving the refresh flag as the X5
     * hook last set it.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int curScrollY = getWebScrollY();
        if (scrollCallback != null)
            scrollCallback.onWebScrolled(curScrollY);
        if (null != swipeLayout && swipeEnabled) {
            if (curScrollY == 0) {
                swipeLayout.setEnabled(true);
                swipeLayout.setEnableLoadMore(false);
            } else {
                swipeLayout.setEnabled(false);
                swipeLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("onAttachedToWindow");
    }

    public WebScrollListener getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(final WebScrollListener onScrollChangedCallback) {
        scrollCallback = onScrollChangedCallback;
    }

}
