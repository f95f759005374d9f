/*
 * Countdown style with a pulsing bottom button: the constructor finds bottom_btn and starts an
 * endless scale animation on it, and setNativeDate() copies the ad's button text onto it after the
 * base binding. That bottom button is the click view, while the banner is drawn with image style 1
 * in the advanced view container.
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
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class PulseNativeAdRender extends CountdownAdRender {

    private final TextView bottomButton;

    public PulseNativeAdRender(Context context, ViewGroup parent) {
        super(context, parent);
        // Looked up only after super() has inflated the layout; the layout must contain this view
        // or the animation setup below throws.
        bottomButton = (TextView) adContainer.findViewById(R.id.bottom_btn);

        // Scales between 90% and 105% around the view centre; with reverse repeat and 200ms per
        // pass, one full grow-and-shrink takes 400ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getCountdownText() {
        return adContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconView() {
        return adContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        View view = adContainer.findViewById(R.id.default_btn);
        return (TextView) view;
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.ad_subtitle);
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_10;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            // The base class sets button text only on default_btn, so the bottom button gets it
            // here.
            bottomButton.setText(nativeAd.getBtnText());
        }
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    protected int getImageStyle() {
        // Read by CountdownAdRender.initRender() during the base constructor.
        return 1;
    }
}
