/*
 * Binds a native ad into the style-3 layout and adds no state or behaviour of its own. Each
 * override looks up one view in adContainer by id on every call, names the layout resource, or
 * returns null for the banner image. The button and click getters look up the same btn id, so the
 * action button is also the click target.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * 插屏广告样式，对应ad样式（ID 3）
 */
public class BannerContainerInteractionView extends CountdownAdRender {

    public BannerContainerInteractionView(Context context, ViewGroup container) {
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

    /**
     * Null: this layout has no standalone banner image view.
     */
    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Same id as getButtonView, so a fresh lookup returns the same button view.
        return this.adContainer.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_3;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
