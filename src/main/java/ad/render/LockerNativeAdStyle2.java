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
 * 锁屏信息流广告2
 */
public class LockerNativeAdStyle2 extends AbstractNativeAdRender {

    /**
     * A lock-screen native ad with icon, title, tag, button, description and banner.
     */
    public LockerNativeAdStyle2(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_locker2;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public TextView getNameView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    /**
     * The description view R.id.des fills the title slot, while R.id.title is used as the name
     * view.
     */
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getSubImageView() {
        return null;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    /**
     * Only the button takes clicks. R.id.btn must exist in the locker2 layout, or this non-null
     * contract breaks.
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
     * The banner is drawn into banner_container.
     */
    @Override
    protected void renderBanner() {
        this.setBannerRender(new AdvancedBannerRender(this.getImageContainer()));
    }

}
