/*
 * Binds the layout sceneadsdk_native_ad_style_8 with a tag, description, button and banner, but no
 * icon or title, plus an optional marquee view. The constructor shows or hides the marquee based
 * on the ConfigBean flag, and onVisibilityChanged later shows or hides it to match visibility. The
 * banner goes into fl_ad_img through an AdvancedBannerRender, and tv_ad_btn is both the button and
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
import com.obraren.sceneadsdk.adcore.config.ConfigManager;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class NativeAdStyle8 extends BaseNativeAdRender {
    /**
     * This is null when the layout has no R.id.adMarqueeView, and it is never cast, so any View
     * type works here.
     */
    private final View marqueeView;

    public NativeAdStyle8(Context context, ViewGroup root) {
        super(context, root);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            // A null ConfigBean is treated like a false flag, so the marquee starts hidden.
            ConfigBean configBean = ConfigManager.getInstance(getAppContext()).getConfigBean();
            if (configBean != null && configBean.isShowAdMarqueeView()) {
                ViewUtils.show(marqueeView);
            } else {
                ViewUtils.hide(marqueeView);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // This follows only the visible flag and not the config flag, so the next visible change
        // shows the marquee even if the constructor hid it.
        if (visible) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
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
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getSubTitleView() {
        // The ad's text goes to tv_ad_title through the subtitle slot, since getTitleView returns
        // null.
        return rootView.findViewById(R.id.tv_ad_title);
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
        // This looks up the same id as getButtonView, so the layout must contain tv_ad_btn for
        // this @NonNull result.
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
        return R.layout.sceneadsdk_native_ad_style_8;
    }
}
