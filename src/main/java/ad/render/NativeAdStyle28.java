/*
 * Binds the layout sceneadsdk_native_ad_style_28 with an icon, title, description, tag and banner,
 * plus an AdMarqueeView that is found once in the constructor. When the layout has the marquee,
 * the constructor sets it to a fixed style and two color arrays, and onVisibilityChanged shows it
 * after each base visibility update. The other views are looked up by id on each call. The banner
 * goes into fl_ad_img through an AdvancedBannerRender. The click view is tv_ad_btn, but it is not
 * exposed as the button slot, since getButtonView returns null.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.AdMarqueeView;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 带icon，标题，按钮，banner
 */
public class NativeAdStyle28 extends BaseNativeAdRender {
    /**
     * This is null when the layout has no R.id.adMarqueeView; the constructor casts it to
     * AdMarqueeView only after checking for that.
     */
    private final View marqueeView;

    public NativeAdStyle28(Context context, ViewGroup root) {
        super(context, root);
        // This is read right after super returns, which is the earliest point where rootView is
        // available to this class.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            // The view with this id must be an AdMarqueeView; any other type makes this cast throw
            // ClassCastException.
            AdMarqueeView adMarqueeView = (AdMarqueeView) marqueeView;
            adMarqueeView.setAdMarqueeViewStyle(3);
            adMarqueeView.setColors(new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // This shows the marquee for both true and false, after the base class has handled the
        // change.
        ViewUtils.show(marqueeView);
    }

    @Override
    protected void initRender() {
        this.setBannerRender(new AdvancedBannerRender(this.getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_28;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The layout must contain R.id.tv_ad_btn, because this result is declared @NonNull.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }


}
