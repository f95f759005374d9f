/*
 * Binds the layout sceneadsdk_native_ad_style_24 as an icon-only style. iv_ad_icon is the only
 * view looked up, and every other content slot returns null, as does the close button. The root
 * view is both the render container and the click view. It matches NativeAdStyle22 except for its
 * layout and for having no close button.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class NativeAdStyle24 extends BaseNativeAdRender {

    public NativeAdStyle24(Context context, ViewGroup root) {
        super(context, root);
    }

    /**
     * Left empty: this style shows no banner, only the icon.
     */
    @Override
    protected void initRender() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_24;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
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

    /**
     * The whole root, which the ad is registered on; no banner is drawn into it (empty
     * initRender).
     */
    @Override
    public ViewGroup getRenderContainer() {
        return rootView;
    }

    @NonNull
    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        // This returns null, so unlike NativeAdStyle22 this style supplies no close view.
        return null;
    }
}
