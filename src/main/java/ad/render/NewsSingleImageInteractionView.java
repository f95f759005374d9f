/*
 * Binds a native ad into the style-14 news-like layout, which has no countdown text and no banner
 * image, so both getters return null. initRender builds an AdvancedBannerRender on the
 * news_single_img container, using a corner size from a dimension resource. It then installs that
 * renderer with setBannerRender. The other getters look up one view in adContainer by id on each
 * call.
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

/**
 * 该类描述: 插屏广告样式，对应ad样式（ID 14）
 */
public class NewsSingleImageInteractionView extends CountdownAdRender {

    public NewsSingleImageInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getCountdownText() {
        // Null: this layout has no countdown text view.
        return null;
    }

    @Override
    public View getCloseButton() {
        return this.adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return this.adContainer.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getAdTagView() {
        return this.adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return this.adContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return this.adContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Delegates to getButtonView, so the default_btn view is the click target.
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_14;
    }


    /**
     * Replaces the base initRender without calling super, so only the renderer built here is
     * installed. getRenderContainer is looked up at this point and passed straight to the
     * renderer.
     */
    @Override
    protected void initRender() {
        // Read as whole pixels for the current density. The same value goes into the second and
        // third constructor arguments, and 0 into the last two.
        int cornerr = adContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        @SuppressWarnings("UnnecessaryLocalVariable")
        AdvancedBannerRender render = new AdvancedBannerRender(
                getRenderContainer(),
                cornerr,
                cornerr,
                0,
                0
        );
        render.setRenderType(1);
        setBannerRender(render);
    }

}
