/*
 * Banner renderer with a marquee frame. The constructor finds the AdMarqueeView and sets its
 * style, plus its colour arrays for styles 2 and 3. The view is shown again on each visibility
 * change. The ad body is drawn by an AdvancedBannerRender over fl_ad_img, and the call-to-action
 * button is also the click target.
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
public class MarqueeAdView extends BaseNativeAdRender {
    /**
     * Kept from the constructor so onVisibilityChanged can show it; it is null when the container
     * has no adMarqueeView, and then no style or colours are applied.
     */
    private final View marqueeView;

    public MarqueeAdView(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);

        marqueeView = this.adContainer.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(style);

            // Style 2 gets one two-entry colour array and style 3 gets two three-entry arrays; any
            // other style sets no colours here. The factory passes 3 for code 21 and 2 for code
            // 22.
            if (style == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (style == 3) {
                ((AdMarqueeView) marqueeView).setColors(
                        new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC});
            }
        }
    }


    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);

        // Shown on every call after the base handling, whether the flag is true or false.
        ViewUtils.show(marqueeView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_10;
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
        return adContainer.findViewById(R.id.tv_ad_btn);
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
