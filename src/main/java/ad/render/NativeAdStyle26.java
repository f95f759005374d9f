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
 * 大图
 */
public class NativeAdStyle26 extends AbstractNativeAdRender {

    /**
     * Shows only a large image: no tag, no title, no close button. Every other getter returns
     * null.
     */
    public NativeAdStyle26(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getNameView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return null;
    }


    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getSubImageView() {
        return null;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    /**
     * The root view is the click target because the image is the only content.
     */
    @NonNull
    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    /**
     * Uses the same ad_style_15_corner radius as style 25, converted to pixels, so the two banners
     * keep matching rounded corners.
     */
    @Override
    protected void renderBanner() {
        setBannerRender(new AdvancedBannerRender(getImageContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_26;
    }


}
