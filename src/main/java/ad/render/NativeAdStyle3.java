/*
 * Binds the layout sceneadsdk_native_ad_style_3 as a big-image style with a title (news_info), a
 * subtitle (news_title), an ad tag and a close button, but no button. initRender wraps
 * news_single_img in an AdvancedBannerRender, and the title view is reused as the click view.
 * Views are looked up by id in rootView on every call rather than cached.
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

public class NativeAdStyle3 extends BaseNativeAdRender {

    public NativeAdStyle3(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        // getClickView also returns this view, so changing this id changes the click target too.
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    /**
     * The title view, R.id.news_info, doubles as the click target. The layout must keep it, or this
     * non-null contract breaks.
     */
    @Override
    @NonNull
    public View getClickView() {
        return getTitleView();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        // The banner is drawn into news_single_img, which must exist when initRender runs.
        this.setBannerRender(new AdvancedBannerRender(this.getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_3;
    }
}
