/*
 * Binds the layout sceneadsdk_native_ad_style_23 as a big-image style with one text line and no
 * button. The text comes through the subtitle slot (news_title), while the title, tag, button and
 * banner image return null. initRender builds an AdvancedBannerRender over news_single_img with an
 * extra true argument, unlike the one-argument form in styles such as NativeAdStyle27. The root
 * view is the click view.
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
 * 大图，标题、无按钮
 */
public class NativeAdStyle23 extends BaseNativeAdRender {

    public NativeAdStyle23(Context context, ViewGroup root) {
        super(context, root);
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
        return null;
    }

    @Override
    public TextView getSubTitleView() {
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
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        // This passes true as a second argument, so a different AdvancedBannerRender constructor
        // is used, and that class decides what the flag changes. news_single_img must exist for
        // getRenderContainer to find it.
        setBannerRender(new AdvancedBannerRender(getRenderContainer(),true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_23;
    }

}
