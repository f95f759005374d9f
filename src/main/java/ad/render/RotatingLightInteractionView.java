/*
 * Binds a native ad into the style-5 layout, starting a spinning light and a pulsing ad button in
 * the constructor when the layout contains them. The ad button serves as both button and click
 * view. setNativeDate lets the base class bind the ad, then splits long button text into
 * two-character lines. initCountdownController installs HtmlCountdownUpdater, which writes the
 * seconds as styled HTML and hides the countdown view once remain is negative.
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
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import countdown.CountdownUpdater;

/**
 * 该类描述: 插屏广告样式，对应ad样式（ID 5）
 */
public class RotatingLightInteractionView extends CountdownAdRender {
    /**
     * Set once in the constructor and null when the layout lacks ad_btn. The animation step and
     * setNativeDate both check for that.
     */
    private TextView adButton;

    public RotatingLightInteractionView(Context context, ViewGroup container) {
        super(context, container);

        View rotatingView = adContainer.findViewById(R.id.light_bg);
        if (rotatingView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One turn per 3000 ms with linear timing, a steady 120 degrees per second, repeating
            // forever.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotatingView.startAnimation(rotateAnimation);
        }

        adButton = this.adContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre, 200 ms each way, reversing forever, so one
            // full pulse takes 400 ms.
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
        setCountdownUpdater(new HtmlCountdownUpdater(this.getCountdownText()));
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
        return this.adButton;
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
        return R.layout.sceneadsdk_interction_style_5;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return this.adContainer.findViewById(R.id.banner_container);
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        super.setNativeDate(ad);
        // ad must not be null here, as it is dereferenced before any check.
        String btnText = ad.getBtnText();
        // Text of one or two characters is left as super.setNativeDate set it.
        if (adButton != null && btnText != null && btnText.length() > 2) {
            // 按钮文字每两个字换行，去掉末尾多余的换行
            String text = ad.getBtnText().replaceAll("(.{2})", "$1\n");
            // Worked example: ABCDE gives AB\nCD\nE and is kept. ABCDEF gives AB\nCD\nEF\n, so its
            // last newline sits at the end and is cut.
            if (text.lastIndexOf("\n") == (text.length() - 1)) {
                text = text.substring(0, text.length() - 1);
            }
            adButton.setText(text);
        }
    }

    public static class HtmlCountdownUpdater extends CountdownUpdater {

        HtmlCountdownUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onCountdown(int remain) {
            TextView countdownText = getTextView();
            if (countdownText != null) {
                // Html.fromHtml turns the font tag into a coloured span around the seconds. remain
                // is formatted even when it is negative.
                String result = String.format("限时<font color=\"#FFF700\">%d秒</font>领取", remain);
                countdownText.setText(Html.fromHtml(result));
            }

            // Only negative values hide the view. At 0 it stays visible with a zero count; at -1
            // the text is set first and then hidden.
            if (remain < 0) {
                ViewUtils.hide(countdownText);
            }
        }

    }
}
