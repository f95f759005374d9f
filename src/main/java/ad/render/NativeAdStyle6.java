/*
 * Binds the layout sceneadsdk_native_ad_style_6 and fills every content slot except the banner
 * image: icon (icon_img), title (ad_title), tag, button (btn), description (des_tv) and close
 * button. The banner goes into fl_ad_img through an AdvancedBannerRender created in initRender.
 * getClickView delegates to getButtonView, so the button lookup decides both slots.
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

public class NativeAdStyle6 extends BaseNativeAdRender {

    public NativeAdStyle6(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public ImageView getIconView() {
        return  rootView.findViewById(R.id.icon_img);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.des_tv);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    @NonNull
    public View getClickView() {
        // Delegating keeps the click view and the button the same view; the layout must contain
        // R.id.btn or this @NonNull result is null.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        this.setBannerRender(new AdvancedBannerRender(this.getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_6;
    }
}
