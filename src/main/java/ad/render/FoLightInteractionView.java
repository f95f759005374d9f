/*
 * Binds a native ad into the style-9 layout, which has a rotating light view and a pulsing bottom
 * button, both animated from the constructor. The bottom button is cached and serves as both
 * button and click view. setNativeDate lets the base class bind the ad, then re-wraps long button
 * text two characters per line. initCountdownController swaps in TextCountdownUpdater, which
 * writes a timed claim message into the countdown text view.
 */
package ad.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

import countdown.CountdownUpdater;

/**
 * 该类描述: 插屏广告样式，对应ad样式（ID 9）
 */
public class FoLightInteractionView extends CountdownAdRender {
    /**
     * Cached in the constructor so the pulse animation, the text re-wrap in setNativeDate and both
     * button getters all act on one view.
     */
    private final TextView bottomButton;

    public FoLightInteractionView(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = this.adContainer.findViewById(R.id.bottom_btn);

        // There is no null check here, unlike styles 5 and 7, so the layout must contain fo_light.
        View rotatingView = adContainer.findViewById(R.id.fo_light);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 6000 ms with linear timing, a steady 60 degrees per second,
        // repeating forever.
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotatingView.startAnimation(rotateAnimation);

        // Same pulse as style 8: 90% to 105% about the centre, 200 ms each way, reversing forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF,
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
        // Null: this layout has no title view.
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
        return this.bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_9;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        super.setNativeDate(ad);
        String btnText = ad.getBtnText();
        // Text of two characters or fewer keeps whatever super.setNativeDate put on the button. ad
        // must not be null, since getBtnText is called before any check.
        if (bottomButton != null && btnText != null && btnText.length() > 2) {
            // 按钮文字每两个字换行，去掉末尾多余的换行
            String text = ad.getBtnText().replaceAll("(.{2})", "$1\n");
            if (text.lastIndexOf("\n") == (text.length() - 1)) {
                text = text.substring(0, text.length() - 1);
            }
            bottomButton.setText(text);
        }
    }

    @Override
    protected void initCountdownController() {
        // Replaces the base updater so the countdown shows this style's message. The view found by
        // getCountdownText at this point is handed to the updater's constructor.
        setCountdownUpdater(new TextCountdownUpdater(this.getCountdownText()));
    }

    public static class TextCountdownUpdater extends CountdownUpdater {

        TextCountdownUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onCountdown(int remain) {
            TextView countdownText = getTextView();
            if (countdownText != null) {
                // A positive remain is shown inside the timed message, e.g. remain 3 gives a
                // 3-second count. Zero or a negative value shows the fixed text with no number.
                if (remain > 0) {
                    countdownText.setText(String.format("限时%d秒领取", remain));
                } else {
                    countdownText.setText("限时领取");
                }
            }
        }

    }
}
