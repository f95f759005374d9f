/*
 * Binds a native ad into the style-2 small-icon layout and holds no state. Each override looks up
 * one view in adContainer by id on every call, and the banner image is null. The render container
 * is banner_container_inner rather than the banner_container used by styles 3 and 4. The button
 * and click getters share the btn id, making the action button the click target.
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
 * <p>
 * 描述：插屏广告样式，对应ad样式（ID 2）
 * </p>
 */
public class SmallIconInteractionView extends CountdownAdRender {

    public SmallIconInteractionView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getCountdownText() {
        // Looked up on every call rather than cached, as with the other getters here.
        return adContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return this.adContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.banner_container_inner);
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
        // Null: this layout has no standalone banner image view.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return this.adContainer.findViewById(R.id.btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_2;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
