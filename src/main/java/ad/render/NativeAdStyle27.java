/*
 * Binds the layout sceneadsdk_native_ad_style_27 as an ad tag and a big image with one text line.
 * It fills the same slots as NativeAdStyle25: ad_tag, news_title as the subtitle, news_single_img
 * as the container and the root as the click view. Unlike NativeAdStyle25, it has no close button
 * and uses the one-argument AdvancedBannerRender, with no size read from resources.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 广告标志、大图
 */
public class NativeAdStyle27 extends BaseNativeAdRender {

    public NativeAdStyle27(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }


    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        // This is the only text slot filled, since getTitleView returns null.
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @NonNull
    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_27;
    }


}
