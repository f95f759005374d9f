// Stand-in for the maker ad SDK's AdMarqueeView: a frame of running lights around a native ad; the
// style sets the size of the lights, the colour arrays their colours (one array: all lights alike
// in turn; two arrays: alternate lights take the two in turn). Lights move on one place per frame.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = 1;
    private int[] colors = {0xFFFFD700, 0xFFFF5959};
    private int[] altColors = colors;
    private int frame;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        setColors(colors, colors);
    }

    public void setColors(int[] colors, int[] altColors) {
        if (colors != null && colors.length > 0) this.colors = colors;
        this.altColors = altColors != null && altColors.length > 0 ? altColors : this.colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getResources().getDisplayMetrics().density * (1 + style);
        float step = r * 4;
        int w = getWidth(), h = getHeight();
        int i = 0;
        for (float x = r; x < w; x += step, i++) {
            dot(canvas, x, r, i);
            dot(canvas, w - x, h - r, i);
        }
        for (float y = r + step; y < h - step; y += step, i++) {
            dot(canvas, r, h - y, i);
            dot(canvas, w - r, y, i);
        }
        frame++;
        if (isShown()) postInvalidateDelayed(300);
    }

    private void dot(Canvas canvas, float x, float y, int i) {
        int[] set = i % 2 == 0 ? colors : altColors;
        paint.setColor(set[(i / 2 + frame) % set.length]);
        canvas.drawCircle(x, y, getResources().getDisplayMetrics().density * (1 + style), paint);
    }
}
