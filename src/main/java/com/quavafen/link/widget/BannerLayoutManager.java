/*
 * Extends LinearLayoutManager so that the visible children are rescaled by their distance from the
 * RecyclerView's centre after every layout pass and every horizontal scroll.
 * measureChildWithMargins turns itemSpace into left and right margins before each measure, so the
 * gap becomes part of every child's decorated bounds. smoothScrollToPosition wraps the target
 * around the item count and adjusts the scroller's time per pixel by moveSpeed. The setters only
 * store values, which take effect on the next layout, scroll or smooth scroll.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of SelectBannerView: pages side by side with a gap, the page nearest the centre
 * at full size and the others scaled down to centerScale, and a smooth scroll whose speed follows
 * moveSpeed. A scroll past the last page wraps to the first.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    private float centerScale = 1.0f;
    private float moveSpeed = 1.0f;
    private int itemSpace;

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
    }

    public void setMoveSpeed(float moveSpeed) {
        // Zero or negative values fall back to 1 because moveSpeed divides the time per pixel in
        // smoothScrollToPosition.
        this.moveSpeed = moveSpeed <= 0 ? 1.0f : moveSpeed;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /** Adapter position of the page nearest the centre (0 when there is none). */
    public int getCurrentPosition() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decorated edges include the margins, so the gap is counted symmetrically. The
            // integer division may round the child's centre down by half a pixel.
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        // Returns 0 when no child is attached, for example before the first layout.
        return nearest == null ? 0 : getPosition(nearest);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scale is a draw-time transform, so applying it after super leaves the positions super
        // just computed unchanged.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Children are scaled after the scroll so the scale matches the new positions. The
        // distance actually consumed is returned unchanged so the RecyclerView can detect the
        // edges.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // An odd gap is split without losing a pixel. For example, 15 gives a left margin of 7 and
        // a right margin of 8.
        params.leftMargin = itemSpace / 2;
        params.rightMargin = itemSpace - itemSpace / 2;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is divided by the speed. A moveSpeed of 2 halves the time, so
                // the scroll runs twice as fast.
                return super.calculateSpeedPerPixel(displayMetrics) / moveSpeed;
            }
        };
        // Wraps past the end. With 5 pages, position 5 goes to 0 and position 7 goes to 2.
        scroller.setTargetPosition(position % count);
        startSmoothScroll(scroller);
    }

    private void scaleChildren() {
        // A centerScale of 1 would give every child scale 1. A width of 0 means nothing has been
        // laid out yet.
        if (centerScale == 1.0f || getWidth() == 0) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The distance is measured in units of the child's own width, without margins, and
            // capped at 1. Math.max guards against a child of width 0.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1, child.getWidth()));
            // With a centerScale of 0.8, a child half a width off centre gets 1 − 0.2 × 0.5 = 0.9.
            // A child a full width or more away gets 0.8.
            float scale = 1f - (1f - centerScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
