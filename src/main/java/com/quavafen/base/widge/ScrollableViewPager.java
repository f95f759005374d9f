/*
 * A ViewPager whose swiping is off until setCanScroll(true). When it is off, both touch hooks
 * return false without calling super, so pages change only from code. It also keeps the listener
 * passed to setOnPageChangeListener, so setCurrentItem(int) can fire onPageSelected(0) again when
 * asked for page 0 while already on it.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可拦截手势的ViewPager
 */
public class ScrollableViewPager extends ViewPager {

    /**
     * Starts false, so swiping is disabled by default.
     */
    private boolean canScroll = false;
    protected ViewPager.OnPageChangeListener listener;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 拦截下touch处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit keeps super from seeing any event while disabled, and the event is
        // reported as not consumed.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        this.listener = listener;
    }

    /**
     * 防止第一次点击后完全相同的点击不触发回调 某些情况下需要强制更新
     */
    @Override
    public void setCurrentItem(int item) {
        // The forced callback happens only for a move from 0 to 0. A repeat request for another
        // page, such as 2 to 2, gets no extra callback. Every move made here skips smooth
        // scrolling.
        boolean needChange = false;
        if (super.getCurrentItem() == 0 && item == 0) {
            needChange = true;
        }
        super.setCurrentItem(item, false);// 这里调用ViewPager的接口，设置页号，平滑过渡为false

        if (needChange && listener != null) {
            listener.onPageSelected(0);
        }
    }
}
