// Stand-in for the maker ad SDK's ImageBannerRender: loads the ad's first image into one ImageView
// through Universal Image Loader.
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import java.util.List;

import image.loader.ImageLoaderHelper;

public class ImageBannerRender extends BaseBannerRender {
    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    public void render(NativeAd<?> ad) {
        setNativeDate(ad);
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        List<String> urls = ad != null ? ad.getImageUrlList() : null;
        if (imageView != null && urls != null && !urls.isEmpty()) {
            ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageLoaderHelper.getDisplayOptions());
        }
    }
}
