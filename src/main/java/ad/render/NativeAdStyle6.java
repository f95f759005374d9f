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
 * The full layout with its own ids: icon_img, ad_title, des_tv and btn.
 */
public class NativeAdStyle6 extends AbstractNativeAdRender {

    public NativeAdStyle6(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public ImageView getIconView() {
        return  rootView.findViewById(R.id.icon_img);
    }

    @Override
    public TextView getNameView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.des_tv);
    }

    @Override
    public ImageView getSubImageView() {
        return null;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    /**
     * Clicks go to the button view. If R.id.btn is missing, this breaks the non-null contract.
     */
    @Override
    @NonNull
    public View getClickView() {
        return getButtonView();
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * The banner is drawn into fl_ad_img.
     */
    @Override
    protected void renderBanner() {
        this.setBannerRender(new AdvancedBannerRender(this.getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_6;
    }
}
