/*
 * Web view on the X5 engine that sizes itself to its page and shares vertical drags with an
 * enclosing refresh layout. Each constructor exposes the view to page script as MyApp.
 * updateHeight asks the page for its body height, and the page calls back into resize, which
 * stores contentHeight in device pixels and sets layout params; onMeasure then caps the height at
 * that value. dispatchTouchEvent weighs contentHeight, screenHeight and the scroll offset to
 * decide whether the parent may intercept a drag, while the scroll hooks enable the attached
 * SmartRefreshLayout only at the top and report each offset to scrollCallback.
 */
package com.quavafen.web.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quavafen.base.utils.ViewUtil;
import com.tencent.smtt.sdk.WebView;

import app.logging.Logger;

public class CustomX5WebView extends WebView {
    /**
     * Optional; while null the scroll hooks only notify scrollCallback.
     */
    private SmartRefreshLayout swipeLayout;
    /**
     * Checked on every scroll; false leaves the refresh layout in whatever state it last had.
     */
    private boolean swipeEnabled = true;

    /**
     * Touch position of the last ACTION_DOWN, the origin for every later move delta.
     */
    private float downX;
    private float downY;

    private WebScrollListener scrollCallback;

    /**
     * Display height in pixels, read once here and not refreshed on rotation.
     */
    private int screenHeight;
    /**
     * Public switch read by onMeasure; false keeps the normal measure even after resize has run.
     */
    public boolean useWebViewHeight = true;
    /**
     * Page body height in device pixels, written only by resize; it stays 0 until the page
     * reports, which keeps onMeasure on the normal path.
     */
    private int contentHeight;


    public CustomX5WebView(Context context) {
        super(context);
        // Registers this object under the script name MyApp so the page can call resize; each
        // constructor repeats this.
        addJavascriptInterface(this, "MyApp");
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public CustomX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "MyApp");
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public CustomX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addJavascriptInterface(this, "MyApp");
        screenHeight = getResources().getDisplayMetrics().heightPixels;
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
     * X5 scroll hook: reports the offset, then at offset 0 turns the refresh layout and
     * pull-to-refresh on, and anywhere else turns both off; load-more is always off.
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
     * Platform scroll callback doing the same work without touching the refresh flag, so it
     * toggles only whether the layout is enabled.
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

    /**
     * 解决滑动冲突
     * 主要逻辑:
     * 如果Y轴的位移距离>=x轴的位移距离,那么认为当前是竖直滑动
     * 1.如果webview的滚动距离==0,让外部view拦截事件
     * 2.如果webview的滚动距离>0,同时webview的滚动距离>=webview的高度,表示内部滚动完毕,让外部view继续滚动
     * 3.如果webview的滚动距离>0,同时webview的滚动距离<webview的高度,是在webview内部滚动,禁止外部view拦截事件
     * 否则为水平滑动,禁止外部view拦截事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int x = 0;
        int y = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts with the parent barred from intercepting; only a later move
                // may release it.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                Log.e("MotionEvent", "webview按下");
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // Deltas are down minus current, truncated to int: down at (100,500) and a move to
                // (110,440) give x = -10 and y = 60, so |60| >= |10| counts as vertical.
                x = (int) (downX - x);   //本次x距离按下时的差值
                y = (int) (downY - y);   //本次y距离按下时的差值

                // Offset in pixels inside the page; 0 means the page is at its top.
                int mScroolY = this.getWebScrollY();
                Log.i("MotionEvent", "dispatchTouchEvent: mScroolY:" + mScroolY);
                if (Math.abs(y) >= Math.abs(x)) {//如果Y轴的位移距离>=x轴的位移距离,那么认为当前是竖直滑动
                    // Both contentHeight branches release the parent whenever the page is at its
                    // top, so at offset 0 the outer view may take the drag whatever the page
                    // height.
                    if (contentHeight <= screenHeight && mScroolY == 0) {//1.webview的高度<=屏幕的高度,同时webview的滚动距离==0,让外部view拦截事件
                        Log.i("MotionEvent", "dispatchTouchEvent: webview外部滑动");

                        getParent().requestDisallowInterceptTouchEvent(false);

                    } else if (contentHeight > screenHeight && mScroolY == 0) {//1.webview的高度>屏幕的高度,同时webview的滚动距离==0,让外部view拦截事件
                        Log.i("MotionEvent", "dispatchTouchEvent: webview外部滑动");

                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (mScroolY > 0 && mScroolY >= contentHeight) {//2.webview的滚动距离>0,同时webview的滚动距离>=webview的高度,表示内部滚动完毕,让外部view继续滚动
                        Log.i("MotionEvent", "dispatchTouchEvent: webview外部滑动");

                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (mScroolY > 0 && mScroolY < contentHeight) {//3.webview的滚动距离>0,同时webview的滚动距离<webview的高度,是在webview内部滚动,禁止外部view拦截事件
                        Log.i("MotionEvent", "dispatchTouchEvent: webview内部滑动");

                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    Log.i("MotionEvent", "dispatchTouchEvent: webview内部滑动");

                    getParent().requestDisallowInterceptTouchEvent(true);

                }

                break;
        }
        // Other actions such as ACTION_UP pass through untouched, and the event always reaches the
        // web view afterwards.
        return super.dispatchTouchEvent(ev);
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

    public void updateHeight() {
        // Runs script in the page that passes document.body's bounding height, in CSS pixels, to
        // MyApp.resize; nothing changes until the page calls back.
        loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
    }


    /**
     * Called from page script. getContext() must be an Activity or the cast throws
     * ClassCastException; the work is posted to the UI thread because it writes contentHeight and
     * changes layout params.
     */
    @JavascriptInterface
    public void resize(final float height) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            public void run() {
                Log.i("Don", "height run: " + height);
                Log.i("Don", "dip4height run: " + (float) ViewUtil.px2dp(height));
                Log.i("Don", "density height run:" + (height * getResources().getDisplayMetrics().density));
                // CSS pixels times density gives device pixels, truncated: 600.5 at density 3
                // gives 1801.
                contentHeight = (int) (height * getResources().getDisplayMetrics().density);
                Log.i("Don", "finalheight run: " + contentHeight);

                Log.i("Don", "run: 屏幕宽度" + getResources().getDisplayMetrics().widthPixels);
                Log.i("Don", "run: 屏幕高度" + getResources().getDisplayMetrics().heightPixels);
                // Replaces the current params with LinearLayout params sized to the full display
                // width and contentHeight.
                setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, contentHeight));
            }
        });
    }

    /**
     * 重写这个方法,webview自己测量自己
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once resize has stored a height, the height spec becomes AT_MOST contentHeight, so the
        // view may be shorter than the page but never taller; the width spec passes through
        // unchanged.
        if (useWebViewHeight && contentHeight != 0) {
            Log.i("Don", "GlobalVariables4Tool.webviewHeight=:" + contentHeight);
            int expandSpec = View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.AT_MOST);
            int str = View.MeasureSpec.getSize(expandSpec);
            Log.i("Don", "onMeasure" + str);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
