/*
 * Binds a native ad into the style-8 layout on top of CountdownAdRender, whose adContainer holds
 * the inflated views. The constructor caches the bottom button and starts an endless pulse on it.
 * Most getters look up one view in adContainer by id on each call, but the button and click
 * getters both return the cached button. There is no banner image view, so getBannerImage returns
 * null.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;

/**
 * 该类描述: 插屏广告样式，对应ad样式（ID 8）
 */
public class AnimatedButtonInteractionView extends CountdownAdRender {

    /**
     * Found once in the constructor and shared by getButtonView and getClickView, so both getters
     * return the same animated view.
     */
    private final TextView bottomButton;

    public AnimatedButtonInteractionView(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = this.adContainer.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% about the view's centre. With REVERSE and a 200 ms duration, one
        // grow-and-shrink cycle takes 400 ms and repeats forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Uses the superclass countdown updater, since initCountdownController is not overridden here.
     */
    @Override
    public TextView getCountdownText() {
        return this.adContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return this.adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return this.adContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getBannerImage() {
        // Null: this layout has no standalone banner image view.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return this.adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return bottomButton;
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return this.adContainer.findViewById(R.id.icon);
    }

    @NonNull
    @Override
    public View getClickView() {
        return getButtonView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_8;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }
}
