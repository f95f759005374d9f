/*
 * SmartRefreshLayout pull-down header that shows a text label, a rotating arrow and a GIF. Styled
 * attributes can replace the text colour, arrow image and GIF resource when the view is built. The
 * refresh layout then drives it through callbacks: state changes swap the label and arrow,
 * onStartAnimator starts the GIF, and onFinish stops it.
 */
package com.quavafen.base.widge.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.quavafen.base.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;
    private ImageView mArrowImageView;
    /**
     * Holds the GIF view that initView takes the GifDrawable from.
     */
    private GifImageView gifImageView;
    /**
     * Read once in initView, after any custom GIF resource is applied; later calls to start and
     * stop go through it.
     */
    private GifDrawable mGifDrawable;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassicHeader);
        // Despite their names, width holds the text colour resource and height holds the GIF
        // resource. A value of −1 means the attribute was not set, so the layout default is kept.
        int width = typedArray.getResourceId(R.styleable.ClassicHeader_headTextColor, -1);
        int height = typedArray.getResourceId(R.styleable.ClassicHeader_headTopGif, -1);
        int imgRes = typedArray.getResourceId(R.styleable.ClassicHeader_headArrowImg, -1);
        typedArray.recycle();


        // Inflated without a parent, then attached with addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gif_refresh_layout, null);
        mHeaderText = view.findViewById(R.id.tv_refresh_text);
        gifImageView = (GifImageView) view.findViewById(R.id.gif_drawable);
        mArrowImageView = (ImageView) view.findViewById(R.id.iv_arrow);
        if (width != -1) {
            mHeaderText.setTextColor(context.getResources().getColor(width));
        }
        if (imgRes != -1) {
            mArrowImageView.setImageResource(imgRes);
        }

        if (height != -1) {
            gifImageView.setImageResource(height);
        }

        // The cast requires the GIF view's drawable to be a GifDrawable. If it is missing or of
        // another type, construction fails.
        mGifDrawable = (GifDrawable) gifImageView.getDrawable();


        addView(view);
        // Stopped right away so the GIF stays still until a refresh starts.
        mGifDrawable.stop();
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel To, int defaultHeight, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int select, int height) {
        // Null check guards the start; onFinish calls stop without one.
        if (mGifDrawable != null) {
            mGifDrawable.start();
        }

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 500 is the delay in milliseconds that SmartRefreshLayout waits before closing the
        // header.
        mGifDrawable.stop();
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the text and arrow unchanged. The arrow becomes visible
        // again, and turns back to 0°, only in None or PullDownToRefresh.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉可以刷新");
                mArrowImageView.setVisibility(VISIBLE);
                mArrowImageView.animate().rotation(0);
                break;
            case Refreshing:
                mHeaderText.setText("正在为您寻找更多优惠…");
                mArrowImageView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                // The arrow turns to 180° without a visibility change, since the pull states have
                // already shown it.
                mArrowImageView.animate().rotation(180);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag does nothing.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }


}
