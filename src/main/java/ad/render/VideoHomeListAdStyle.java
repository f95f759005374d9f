/*
 * Binds the layout scenesdk_video_home_list_ad_item and fills only the title (R.id.title), the
 * close button and the image container. The icon, tag, button, subtitle and banner image all
 * return null. initRender wraps image_container in an AdvancedBannerRender, and the whole root is
 * the click view.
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

public class VideoHomeListAdStyle extends BaseNativeAdRender {

    public VideoHomeListAdStyle(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_video_home_list_ad_item;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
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
        // This is found by id on each call, and initRender reads it, so image_container must be in
        // the layout before the render is built.
        return rootView.findViewById(R.id.image_container);
    }

    @Override
    @NonNull
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }
}
