/*
 * Binds a native ad into the style-12 layout, whose bottom button pulses from construction. The
 * constructor caches the button, the countdown title row and a scene title image. The updater
 * installed by initCountdownController shows the remaining seconds and, when time runs out, hides
 * the row and shows the image in its place. setNativeDate writes the ad's button text onto the
 * cached button once the base class has bound the ad.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import countdown.CountdownUpdater;

/**
 * 该类描述: 插屏广告样式，对应ad样式（ID 12）
 */
public class PulseButtonInteractionView extends CountdownAdRender {

    private TextView bottomButton;
    /**
     * Both views are read by PlainCountdownUpdater when the countdown ends, so they must be set
     * before any tick with remain of 0 or less.
     */
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public PulseButtonInteractionView(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = adContainer.findViewById(R.id.bottom_btn);
        countdownTitleLayout = adContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = adContainer.findViewById(R.id.scene_title_iv);

        // Pulses between 90% and full size about the centre, a smaller peak than the 105% used by
        // other styles. Each direction takes 200 ms, reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.f, 0.9f, 1.f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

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
        return null;
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return this.adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        // Looks up the same id the constructor cached, so it returns the same view as
        // getClickView.
        return this.adContainer.findViewById(R.id.bottom_btn);
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        return this.bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_12;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected void initCountdownController() {
        // Installs this style's countdown updater in place of the plain one.
        setCountdownUpdater(new PlainCountdownUpdater(this.getCountdownText()));
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        super.setNativeDate(ad);
        if (ad != null) {
            // Overwrites whatever text the base class put on the button with the ad's raw button
            // text. This style does not apply the two-character line wrapping.
            bottomButton.setText(ad.getBtnText());
        }
    }

    /**
     * Non-static so it can reach the outer instance's title row and scene image.
     */
    private class PlainCountdownUpdater extends CountdownUpdater {

        PlainCountdownUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onCountdown(int remain) {
            TextView countdownText = getTextView();
            if (countdownText != null) {
                // E.g. remain 5 shows a 5-second count. At 0 or below, the text stays as last set
                // and the title row gives way to the image. Both steps run only when countdownText
                // is non-null.
                if (remain > 0) {
                    countdownText.setText(String.format("%d秒", remain));
                } else {
                    countdownTitleLayout.setVisibility(View.GONE);
                    sceneTitleImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
