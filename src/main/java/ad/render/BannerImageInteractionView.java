/*
 * Binds a native ad into the style-4 big-image layout, mostly by looking up views in adContainer
 * by id on each call. Unlike the style-3 render, it exposes a real banner_2 image view.
 * setNativeDate fills that image once the base class has bound the ad. Nothing is cached, so every
 * getter call repeats its findViewById lookup.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.ImageBannerRender;

/***
 * 该类描述: 大图ad样式，对应ad样式（ID 4）
 */
public class BannerImageInteractionView extends CountdownAdRender {

    public BannerImageInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }



    @Override
    public TextView getCountdownText() {
        return this.adContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return this.adContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.banner_container);
    }

    @Override
    public TextView getTitleView() {
        return this.adContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return this.adContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return this.adContainer.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.des);
    }

    @Override
    public ImageView getIconView() {
        return this.adContainer.findViewById(R.id.little_icon);
    }

    @Override
    public ImageView getBannerImage() {
        // setNativeDate reads the image back through this getter, so changing the id here also
        // changes which view gets filled.
        return this.adContainer.findViewById(R.id.banner_2);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Same id as getButtonView, so the action button is the click target.
        return this.adContainer.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_4;
    }

    /**
     * The banner is filled after super.setNativeDate, so the shared fields are bound first; if the layout
     * lacks banner_2, only the image step is skipped.
     */
    @Override
    public void setNativeDate(NativeAd<?> ad) {
        super.setNativeDate(ad);
        ImageView imageView = getBannerImage();
        if (imageView != null) {
            // 进行填充
            new ImageBannerRender(imageView)
                    .render(ad);
        }
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
