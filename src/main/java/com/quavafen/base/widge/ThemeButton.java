/*
 * A centered TextView whose background drawable is picked on each layout pass from its height.
 * Taller buttons get the larger selector and a 4dp radius, shorter ones get 2dp. A fill paint and
 * a full-size rectangle are prepared, but drawing itself is left to TextView.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quavafen.base.R;
import com.quavafen.base.utils.DrawUtil;

public class ThemeButton extends TextView {
    private RectF mRect = new RectF();
    private Paint mPaint = new Paint();
    /**
     * Corner radius in pixels, recomputed on every layout pass rather than fixed at construction.
     */
    private int mRadius;

    public ThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThemeButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.FILL);
        // ARGB literal, so the high byte 0x1f is the alpha: a mostly transparent black fill.
        mPaint.setColor(0x1f000000);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Asks for a redraw so the new pressed state shows at once.
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Taller buttons get the larger corner radius and background
        boolean ifHuge = getHeight() > DrawUtil.dip2px(40);
        mRadius = DrawUtil.dip2px(ifHuge ? 4 : 2);
        // Covers the whole view in its own coordinates, starting at 0,0 rather than at left/top.
        mRect.set(0, 0, getWidth(), getHeight());
        setBackgroundResource(ifHuge ? R.drawable.theme_button_selector_l : R.drawable.theme_button_selector);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
