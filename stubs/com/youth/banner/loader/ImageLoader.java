// Stand-in for youth Banner 1.x com.youth.banner.loader.ImageLoader (only 2.x, under other
// packages, is served): makes the ImageView of one banner page and fills it from an item.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
