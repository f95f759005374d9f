/*
 * A centered RelativeLayout that inflates its own content, a progress bar and a text label, and
 * exposes setters for them. It picks its background by height, the same way ThemeButton does.
 * Callers toggle the spinner with showProgress and change the label with setText while the
 * container keeps its pressed and background behaviour. The paint is given a translucent fill
 * colour and the rectangle and radius are refreshed on each layout. onDraw adds no drawing of its
 * own beyond the superclass.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavafen.base.R;
import com.quavafen.base.utils.DrawUtil;

public class ThemeButtonLayout extends RelativeLayout {
    private RectF mRect = new RectF();
    private Paint mPaint = new Paint();
    private int mRadius;
    /**
     * Looked up once in init from the inflated layout, so showProgress and setText depend on that
     * layout holding these ids.
     */
    private ProgressBar mPbBar;
    private TextView mTvLogin;

    public ThemeButtonLayout(Context context) {
        super(context);
        init();
    }

    public ThemeButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThemeButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.FILL);
        // Parsed from an eight-digit hex string, so the first two digits are the alpha channel.
        mPaint.setColor(Color.parseColor("#7ffb6231"));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated children directly to this layout, and the
        // returned view is this layout. The lookups below therefore search its own children.
        View view = inflater.inflate(R.layout.theme_button_layout, this);
        mPbBar = view.findViewById(R.id.pull_to_refresh_progress);
        mTvLogin = view.findViewById(R.id.tv_login);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space and the other children can lay
     * out without it.
     */
    public void showProgress(boolean isShow) {
        if (isShow) {
            mPbBar.setVisibility(View.VISIBLE);
        } else {
            mPbBar.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the inner label; the container has no text of its own.
     */
    public void setText(String text) {
        mTvLogin.setText(text);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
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
        mRect.set(0, 0, getWidth(), getHeight());
        setBackgroundResource(ifHuge ? R.drawable.theme_button_selector_l : R.drawable.theme_button_selector);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
        } else {
        }
    }
}
