/*
 * Tints an ImageView's image, a View's background, or a new drawable made from a bitmap, each time
 * by wrapping the drawable with DrawableCompat.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintUtils {

    /**
     * 修改ImageView的色值
     * @param imageView
     * @param color
     */
    public static void tintImageView(@NonNull ImageView imageView, @ColorInt int color) {
        Drawable imageDrawable = imageView.getDrawable();
        // A view with no image is left unchanged.
        if (imageDrawable != null) {
            // The wrapper must be set back on the view, because the tint applies to the wrapper
            // and not to the original drawable.
            Drawable wrapDrawable = DrawableCompat.wrap(imageDrawable.mutate());
            if(wrapDrawable!=null){
                DrawableCompat.setTint(wrapDrawable, color);
                imageView.setImageDrawable(wrapDrawable);
                imageView.invalidate();
            }
        }
    }

    /**
     * 修改View的背景色
     * @param view
     * @param color
     */
    public static void tintBackground(@NonNull View view, @ColorInt int color) {
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            // Like tintImageView, this calls mutate(), so the tint does not reach other users
            // of the same drawable state.
            Drawable wrapDrawable = DrawableCompat.wrap(backgroundDrawable.mutate());
            if(wrapDrawable!=null){
                DrawableCompat.setTint(wrapDrawable,color);
                // The wrapper replaces the background; without this step the view would keep
                // drawing the untinted original.
                view.setBackgroundDrawable(wrapDrawable);
                view.invalidate();

            }

        }
    }

    public static Drawable tintBitmap(@NonNull Context context, Bitmap bitmap, int color){
        if (bitmap != null) {
            // No mutate() is needed here, because this BitmapDrawable is created for this call
            // only.
            Drawable bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
            Drawable wrapDrawable = DrawableCompat.wrap(bitmapDrawable);
            if(wrapDrawable != null){
                DrawableCompat.setTint(wrapDrawable,color);
                return wrapDrawable;
            }else{
                // If wrapping yields null, the untinted drawable is returned, so a non-null bitmap
                // never gives null.
                return bitmapDrawable;
            }
        }
        return null;
    }




}
