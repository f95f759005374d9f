/*
 * Binds the layout sceneadsdk_native_ad_style_25 as an ad tag, a big image and one text line. The
 * text goes through the subtitle slot (news_title), and the tag is ad_tag. The close button is
 * looked up as iv_btn rather than the close_btn id that most styles here use. initRender creates
 * the AdvancedBannerRender over news_single_img with a pixel size read from resources, and the
 * root view is the click view.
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
 * 广告标志、大图、标题
 */
public class NativeAdStyle25 extends BaseNativeAdRender {

    public NativeAdStyle25(Context context, ViewGroup root) {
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
        return rootView.findViewById(R.id.iv_btn);
    }

    @Override
    protected void initRender() {
        // getDimensionPixelSize turns R.dimen.ad_style_15_corner into whole pixels for the current
        // screen density, so the value passed scales with the device.
        setBannerRender(new AdvancedBannerRender(getRenderContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_25;
    }


}
