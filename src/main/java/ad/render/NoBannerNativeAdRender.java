/*
 * Banner-less style: text, icon, ad tag and button are bound by the base class into a fixed
 * layout, and the inflated root itself is the render container. When rewards are enabled, a reward
 * view is appended after that binding.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.LittleRewardView;

/**
 * 无Banner图片的原生广告渲染器
 */

public class NoBannerNativeAdRender extends BaseNativeAdRender{


    public NoBannerNativeAdRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_no_banner;
    }

    @Override
    public ImageView getIconView() {
        return adContainer.findViewById(R.id.icon);
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return adContainer.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The button is also the click view, so it appears twice in the click list the base class
        // builds.
        return getButtonView();
    }

    @Override
    public ViewGroup getRenderContainer() {
        // The whole root is tagged and registered with the ad, so it counts as a click target as
        // well.
        return adContainer;
    }

    /**
     * Empty, so no banner render is set and setNativeDate() skips banner binding.
     */
    @Override
    protected void initRender() {}

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        // Appended as the last child, filling the root; each bind with rewards on adds another
        // such view.
        if (rewardEnabled) {
            adContainer.addView(new LittleRewardView(adContainer.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }
}
