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

/**
 * A banner style with a tag, title and button, plus an optional marquee.
 */
public class NativeAdStyle8 extends AbstractNativeAdRender {
    /**
     * Null when the layout has no adMarqueeView.
     */
    private final View marqueeView;

    public NativeAdStyle8(Context context, ViewGroup root) {
        super(context, root);
        // Looked up after super, because rootView is created by the base constructor.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            // The initial visibility comes from the config. A null ConfigBean hides the marquee,
            // so it shows only when the config exists and enables it.
            ConfigBean configBean = ConfigManager.getInstance(getContext()).getConfigBean();
            if (configBean != null && configBean.isShowAdMarqueeView()) {
                ViewUtils.show(marqueeView);
            } else {
                ViewUtils.hide(marqueeView);
            }
        }
    }

    /**
     * An explicit call overrides the config-based visibility set in the constructor.
     */
    @Override
    public void setMarqueeVisible(boolean visible) {
        super.setMarqueeVisible(visible);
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
    public TextView getNameView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getSubImageView() {
        return null;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    /**
     * Clicks are limited to the tv_ad_btn button view.
     */
    @Override
    @NonNull
    public View getClickView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void renderBanner() {
        this.setBannerRender(new AdvancedBannerRender(this.getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_8;
    }
}
