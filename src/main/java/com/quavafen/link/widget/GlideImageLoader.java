/*
 * Gives the banner library image views of one fixed size and fills them through Glide. The width
 * and height passed at construction become the layout params of every view that createImageView
 * makes.
 */
package com.quavafen.link.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavafen.base.utils.ContextUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public final static float RATIO_SELECT = 0.26f;
    public final static float RATIO_MINE = 0.23f;

    private int width;
    private int height;

    public GlideImageLoader(int width, int height) {
        this.height = height;
        this.width = width;
    }

    /**
     * Glide is started with the context from ContextUtil rather than the context passed in, so the
     * request does not follow the lifecycle of the caller's context.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //此处可以使用第三方网络图片加载框架，这里用到的时Glide，来进行图片的加载和显示
        Glide.with(ContextUtil.get().getContext()).asDrawable().load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // The values are applied as given, so they can be pixel sizes or LayoutParams constants
        // such as MATCH_PARENT.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }
}
