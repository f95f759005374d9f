/*
 * An AppBarLayout behaviour that logs each nested-scroll callback and otherwise defers to the
 * default behaviour. On every layout pass it records the app bar's first child and, when that
 * child is a RelativeLayout, the child's own first child. When a nested scroll stops, it sets the
 * first child's scroll flags to plain SCROLL before the default stop handling. onLayoutChild must
 * therefore have run before any onStopNestedScroll, or the recorded view is still null.
 */
package com.quavafen.base.widge.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.logging.Logger;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * Filled in onLayoutChild, and only when the first child is a RelativeLayout.
     */
    private View mTargetView;
    private View mTargetParentView;
    private int scrollY;
    /**
     * For attaching the behaviour from code; the Context/AttributeSet form is the one
     * CoordinatorLayout uses when the behaviour is named in XML.
     */
    public CustomAppBarBehavior() {
    }

    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target,
                                       int nestedScrollAxes, int type) {
        Logger.log("onStartNestedScroll");

        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Logger.log("onNestedPreScroll");
        // Logged before the default handling, so the values are from before this pre-scroll is
        // consumed.
        Logger.log(Integer.valueOf(child.getTotalScrollRange()));
        Logger.log(Integer.valueOf(scrollY));
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Logger.log("onNestedScroll");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        Logger.log("onStopNestedScroll");
        // The cast holds for a direct child of AppBarLayout. Setting the flags replaces any
        // others, such as snap or exit-until-collapsed, with scroll alone.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mTargetParentView.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }


    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        Logger.log("onLayoutChild");
        // Read again on each layout pass, so it follows whatever child is first at that moment.
        mTargetParentView = abl.getChildAt(0);
        if (mTargetParentView instanceof RelativeLayout) {
            mTargetView = ((RelativeLayout) mTargetParentView).getChildAt(0);
            abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                }
            });
        }
        return super.onLayoutChild(parent, abl, layoutDirection);
    }
}
