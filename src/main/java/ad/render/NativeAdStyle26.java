/*
 * Binds the layout sceneadsdk_native_ad_style_26 as an image-only style. news_single_img is the
 * only view looked up, and the title, tag, button, subtitle, banner image and close button all
 * return null. initRender creates an AdvancedBannerRender over that container with the same
 * ad_style_15_corner pixel size as NativeAdStyle25. The root view is the click view.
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
 * 大图
 */
public class NativeAdStyle26 extends BaseNativeAdRender {

    public NativeAdStyle26(Context context, ViewGroup root) {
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
        return null;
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
        // This reads the dimension through rootView's resources, so rootView must already be set
        // when initRender runs.
        setBannerRender(new AdvancedBannerRender(getRenderContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_26;
    }


}
