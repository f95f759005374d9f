/*
 * Draws the normal ImageView content first and then strokes an anti-aliased ring over it, so an
 * avatar image gets a thin round outline. Each constructor sets up the shared paint once, and
 * every draw reuses it.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavafen.base.utils.DrawUtil;

/**
 * 头像自定义View
 */
public class AvatarView extends ImageView {

    private Paint paint = new Paint();

    public AvatarView(Context context) {
        super(context);
        initPaint();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DrawUtil.dip2px(2.0f));
        paint.setColor(0xAFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width minus half the stroke width, because a stroke is centred on
        // its path. For example, a width of 100 px with a 6 px stroke gives a radius of 47, so the
        // outer edge lands exactly at 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - paint.getStrokeWidth() / 2f, paint);
    }

}
