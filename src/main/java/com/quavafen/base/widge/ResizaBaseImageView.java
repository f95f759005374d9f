/*
 * An image view that, when it has a drawable, takes the width from the parent's measure spec and
 * sets the height to keep the drawable's intrinsic aspect ratio; without a drawable it measures as
 * usual.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizaBaseImageView extends AppCompatImageView {
    public ResizaBaseImageView(Context context) {
        super(context);
    }

    public ResizaBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawableHolder = getDrawable();
        if(drawableHolder!=null) {
            // The spec size is used whatever the spec mode is.
            int baseWidth = MeasureSpec.getSize(widthMeasureSpec);

            // 按图片宽高比计算高度
            int newHeight = (int) Math.ceil((float) baseWidth * drawableHolder.getIntrinsicHeight() / drawableHolder.getIntrinsicWidth());

            setMeasuredDimension(baseWidth, newHeight);
        }else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
