/*
 * Strip renderer in interaction style with a countdown close label. It maps the base countdown
 * renderer's slots to ids in its container. On top of the base data binding, it fills a second set
 * of icon, title and subtitle views. Unlike the banner renderers in this package, it installs no
 * banner render.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import image.loader.ImageLoaderHelper;

/**
 * 插屏类型条形广告视图
 */
public class InteractionStyleAdView extends CountdownAdRender {
    public InteractionStyleAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Empty, so unlike the other renderers here no banner render is set for the container returned
     * by getRenderContainer.
     */
    @Override
    protected void initRender() {

    }

    @Override
    public TextView getCountdownText() {
        return adContainer.findViewById(R.id.sceneAdSdk_count_down_close);
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.iv_close);
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.title);
    }

    @Override
    public TextView getButtonView() {
        return adContainer.findViewById(R.id.tv_view);
    }


    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Taps are taken on the whole bottom container rather than only on the tv_view button.
        return adContainer.findViewById(R.id.bottom_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_6;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.fl_empty_ad_container);
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return adContainer.findViewById(R.id.icon);
    }


    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        // A null ad still goes to super.setNativeDate, but the second set is then left unchanged.
        if (nativeAd != null){

            ImageView iconView = this.adContainer.findViewById(R.id.iv_app_icon_small);
            // The icon goes through the shared ImageLoader instance with the common display
            // options, so it is loaded asynchronously into the view.
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), iconView, ImageLoaderHelper.getDisplayOptions());

            TextView title = this.adContainer.findViewById(R.id.title_2);
            title.setText(nativeAd.getTitle());

            TextView subTitle = this.adContainer.findViewById(R.id.sub_title_2);
            subTitle.setText(nativeAd.getDescription());

        }
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }
}
