/*
 * Plain-text footer for SwipeToLoadLayout that is its own trigger view. Dragging and refreshing
 * show loading text, completion shows a success message, and reset, prepare and release leave the
 * text unchanged.
 */
package com.quavafen.base.widge.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class CustomRefreshFooterView extends TextView implements SwipeTrigger, SwipeRefreshTrigger {
    public CustomRefreshFooterView(Context context) {
        super(context);
    }

    public CustomRefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRefresh() {
        // The text differs from the onMove text only by its trailing ellipsis.
        this.setText("正在拼命加载数据...");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Called on every move event, so the text is set again each time, whatever y is.
        this.setText("正在拼命加载数据");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Stays until the next move or refresh, because onReset does not clear it.
        this.setText("加载成功");
    }
}
