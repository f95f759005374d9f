/*
 * Marquee-framed banner renderer built the same way as MarqueeAdView, but with layout
 * sceneadsdk_native_ad_style_11 and its own colour values. The constructor configures the
 * AdMarqueeView once, the view is shown again on visibility changes, and an AdvancedBannerRender
 * draws into fl_ad_img.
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
 * 跑马灯样式广告视图
 */
public class MarqueeStyleAdView extends BaseNativeAdRender {
    /**
     * Looked up once in the constructor and reused by onVisibilityChanged; null if the id is
     * absent, in which case style and colours are skipped.
     */
    private final View marqueeView;

    public MarqueeStyleAdView(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);

        marqueeView = this.adContainer.findViewById(R.id.adMarqueeView);
        if(marqueeView != null){
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(style);

            // Only styles 2 and 3 set colours: style 2 uses a single array of two equal entries,
            // and style 3 a pair of three-entry arrays. The factory passes 2 for code 23 and 3 for
            // code 24.
            if (style == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (style == 3) {
                ((AdMarqueeView) marqueeView).setColors(
                        new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD},
                        new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);

        // Shown again after the base call, whatever visibility value is passed in.
        ViewUtils.show(marqueeView);
    }

    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_11;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return  adContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.tv_ad_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The click target is the tv_ad_btn button, the same view getButtonView returns.
        return adContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }
}
