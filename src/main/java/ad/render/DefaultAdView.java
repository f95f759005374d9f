/*
 * Default banner renderer that maps the base renderer's view slots to ids in its container and
 * draws the ad body through an AdvancedBannerRender. It offers no banner image, and taps are taken
 * on the call-to-action button.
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
 * 默认banner广告视图
 */
public class DefaultAdView extends BaseNativeAdRender {
    public DefaultAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return adContainer.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getBannerImage() {
        // Null, so no banner image view is offered; the ad body is left to the banner render
        // installed in initRender.
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The click target is the very view getButtonView returns, so a change to the button id
        // moves both.
        return getButtonView();
    }

    @Override
    protected void initRender() {
        // The banner render is built over the advanced_view_container found by getRenderContainer.
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_1;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return adContainer.findViewById(R.id.ad_icon);
    }


}
