// Stand-in for the maker ad SDK's AdvancedBannerRender: fills a container with the ad's own view
// when it has one, else with an ImageView showing its first image (style 1 crops to fill, others fit
// inside), its corners rounded by the given radii.
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.List;

import image.loader.ImageLoaderHelper;

public class AdvancedBannerRender extends BaseBannerRender {
    /** 0 fits the image inside the container, 1 crops it to fill. */
    public @interface ImageStyle {
    }

    private final ViewGroup container;
    private final float[] radii;
    private int imageStyle;
    private int renderType;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0, 0, 0, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int corner) {
        this(container, corner, corner, corner, corner);
    }

    public AdvancedBannerRender(ViewGroup container, boolean crop) {
        this(container);
        imageStyle = crop ? 1 : 0;
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    /** 1 draws the image only; otherwise the ad's own view goes first when it has one. */
    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        if (container == null || ad == null) return;
        container.removeAllViews();
        View advanced = renderType == 1 ? null : ad.getAdvancedView();
        if (advanced != null) {
            ViewUtils.removeParent(advanced);
            container.addView(advanced, -1, -1);
            return;
        }
        List<String> urls = ad.getImageUrlList();
        if (urls == null || urls.isEmpty()) return;
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(imageStyle == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Path path = new Path();
                path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), radii, Path.Direction.CW);
                outline.setConvexPath(path);
            }
        });
        image.setClipToOutline(true);
        container.addView(image, -1, -1);
        ImageLoader.getInstance().displayImage(urls.get(0), image, ImageLoaderHelper.getDisplayOptions());
    }
}
