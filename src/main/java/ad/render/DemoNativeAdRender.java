/*
 * Sample style wired to a demo layout: title, ad tag and button come from fixed ids, the button
 * doubles as the click view, and the banner is drawn by an AdvancedBannerRender in the advanced
 * view container.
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
 * 原生广告渲染的例子
 */

public class DemoNativeAdRender extends BaseNativeAdRender {

    public DemoNativeAdRender(Context context, final ViewGroup parent) {
        super(context, parent);
        // Throws only after super() has already inflated the layout and run initRender(), so no
        // instance ever reaches a caller.
        throw new IllegalStateException("DemoNativeAdStyle 只提供参考，不能直接使用");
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
        View view = adContainer.findViewById(R.id.default_btn);
        return (TextView) view;
    }

    @Override
    public TextView getSubTitleView() {
        // Null here makes setNativeDate() skip the description.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_2;
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected void initRender() {
        // Replaces the base ImageBannerRender, which would never be created since getBannerImage()
        // returns null.
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }

}
