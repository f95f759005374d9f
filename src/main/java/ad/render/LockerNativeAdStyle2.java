/*
 * Binds the layout sceneadsdk_native_ad_style_locker2 to the ad slots of BaseNativeAdRender. The
 * icon, title, ad tag, button, description, close button and banner container all come from this
 * layout, and there is no banner ImageView. The getters look each view up by id in rootView on
 * every call instead of caching it. initRender gives banner_container to an AdvancedBannerRender,
 * and the button is also the click view.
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
 * 锁屏信息流广告2
 */
public class LockerNativeAdStyle2 extends BaseNativeAdRender {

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
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    /**
     * The description goes to R.id.des, the title to R.id.title.
     */
    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    @NonNull
    public View getClickView() {
        // This reuses the button lookup, so the layout must contain R.id.btn or this @NonNull
        // result is null.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        // This is built from getRenderContainer, so R.id.banner_container must be in the layout
        // when this runs.
        this.setBannerRender(new AdvancedBannerRender(this.getRenderContainer()));
    }

}
