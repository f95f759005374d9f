/*
 * Looks up each part of a native ad inside the inflated adContainer by resource id, afresh on
 * every getter call, and hands the banner_container group to an AdvancedBannerRender that draws
 * the image there. Subclasses only swap getLayoutId, so every layout they name must declare the
 * ids icon, title, sub_title, ad_tag, btn, banner_container and close_btn.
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
 * Large-image native ad: icon, title, subtitle, tag, button and the banner image in banner_container.
 * Styles 34 to 42 lay the same views out in their own layouts.
 */
public class NativeAdStyle1 extends BaseNativeAdRender {

    public NativeAdStyle1(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    protected void initRender() {
        // getRenderContainer reads adContainer, so this relies on the layout being inflated before
        // initRender runs.
        setBannerRender(new AdvancedBannerRender(getRenderContainer(), true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_large_image;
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
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.sub_title);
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
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.banner_container);
    }

    @Override
    public ImageView getBannerImage() {
        // Null because the image is drawn inside banner_container by the render set in initRender.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Declared @NonNull, yet findViewById yields null when a layout lacks btn, so every layout
        // used here needs that id.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }
}
