/*
 * Maps the layout sceneadsdk_native_ad_style_21 onto the ad slots, using only a button, one text
 * line and a banner area. The icon, title, ad tag, banner image and close button all return null.
 * The ad's text goes to sceneadsdk_default_ad_title through the subtitle slot, not the title slot.
 * initRender wraps news_single_img in an AdvancedBannerRender, and the button is also the click
 * view.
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
 * 带标题，按钮，banner
 */
public class NativeAdStyle21 extends BaseNativeAdRender {

    public NativeAdStyle21(Context context, ViewGroup root) {
        super(context, root);
    }


    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }


    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getSubTitleView() {
        // This is the only text view this style supplies, since getTitleView returns null.
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        // This is the same lookup as getButtonView, so the layout must keep R.id.default_btn for
        // this @NonNull result.
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_21;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
