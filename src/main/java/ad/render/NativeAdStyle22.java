/*
 * Binds the layout sceneadsdk_native_ad_style_22 as an icon-only style. Of the content slots, only
 * the icon (iv_ad_icon) is filled; the title, tag, button, subtitle and banner image return null.
 * The root view is both the render container and the click view. initRender is empty, so no banner
 * render is set.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

public class NativeAdStyle22 extends BaseNativeAdRender {

    public NativeAdStyle22(Context context, ViewGroup root) {
        super(context, root);
    }

    /**
     * Left empty: this style has no image, its render container is the whole root.
     */
    @Override
    protected void initRender() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_22;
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

    @Override
    public ViewGroup getRenderContainer() {
        return rootView;
    }

    @NonNull
    @Override
    public View getClickView() {
        // There is no id lookup here, so this result does not depend on the ids in the layout.
        return rootView;
    }

    @Override
    public View getCloseButton() {
        // This is looked up by id, so it returns null if the layout lacks close_btn.
        return rootView.findViewById(R.id.close_btn);
    }
}
