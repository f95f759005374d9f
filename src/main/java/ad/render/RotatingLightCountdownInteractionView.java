/*
 * Binds a native ad into the style-7 layout with a spinning light background and a pulsing action
 * button. Each is animated only if the layout contains it. The countdown is written as HTML with a
 * coloured seconds span, and the countdown view is hidden once remain goes negative. Unlike style
 * 5, which shares this logic, getButtonView returns null and button text is not re-wrapped, though
 * adButton is still the click view.
 */
package ad.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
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
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import countdown.CountdownUpdater;

/**
 * 该类描述: 旋转光效ad带倒计时样式，对应ad样式（ID 7）
 */
public class RotatingLightCountdownInteractionView extends CountdownAdRender {

    /**
     * Found in the constructor and returned from getClickView. It stays null if the layout has no
     * ad_btn; only the animation step checks for that.
     */
    private TextView adButton;

    public RotatingLightCountdownInteractionView(Context context, ViewGroup container) {
        super(context, container);

        View rotatingView = adContainer.findViewById(R.id.light_bg);
        if (rotatingView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 3000 ms per turn with linear timing, a steady 120 degrees per second.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotatingView.startAnimation(rotateAnimation);
        }

        adButton = this.adContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre, a deeper pulse than the 90% start used by
            // styles 8, 9 and 12. Each direction takes 200 ms, reversing forever.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdownController() {
        // The view found by getCountdownText at this point is handed to the updater.
        setCountdownUpdater(new HtmlHideCountdownUpdater(this.getCountdownText()));
    }

    @Override
    public TextView getCountdownText() {
        return this.adContainer.findViewById(R.id.countdown_tv);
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
        return this.adContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView() {
        // Null even though adButton is set: in this style the button getter and the click view
        // differ.
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return this.adContainer.findViewById(R.id.ad_des);
    }

    @NonNull
    @Override
    public View getClickView() {
        return this.adButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_7;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.banner_container);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    public static class HtmlHideCountdownUpdater extends CountdownUpdater {

        HtmlHideCountdownUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onCountdown(int remain) {
            TextView countdownText = getTextView();
            if (countdownText != null) {
                // The seconds sit inside a font tag that Html.fromHtml turns into a coloured span.
                // For example, remain 3 renders as plain text around a coloured 3.
                String result = String.format("限时<font color=\"#FFF700\">%d秒</font>领取", remain);
                countdownText.setText(Html.fromHtml(result));
            }

            // Checked after the text is set, so at remain 0 the view still shows a zero count.
            // Only a negative remain, e.g. -1, hides it.
            if (remain < 0) {
                ViewUtils.hide(countdownText);
            }
        }

    }
}
