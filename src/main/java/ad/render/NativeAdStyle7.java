/*
 * Binds the layout sceneadsdk_native_ad_style_7 with an icon, an icon-name title, a description
 * subtitle, a tag, a button, a close button and a banner in fl_ad_img. It binds the same ids as
 * NativeAdStyle5. tv_ad_btn is looked up separately for the button and for the click view, and
 * both lookups return the same view. initRender creates the AdvancedBannerRender over fl_ad_img.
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

public class NativeAdStyle7 extends BaseNativeAdRender {

    public NativeAdStyle7(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public ImageView getIconView() {
        return  rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getSubTitleView() {
        // The description goes to tv_ad_title through the subtitle slot, and tv_ad_icon_name holds
        // the title.
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        // initRender also reads this, so fl_ad_img must exist when the render is built.
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    @NonNull
    public View getClickView() {
        return rootView.findViewById(R.id.tv_ad_btn);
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
        return R.layout.sceneadsdk_native_ad_style_7;
    }
}
