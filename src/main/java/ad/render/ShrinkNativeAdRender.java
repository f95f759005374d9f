/*
 * Countdown style like the pulse render, but its bottom button only shrinks below its natural size
 * and grows back, and it shows no title or icon. Here getButtonView() and the click view both
 * resolve to bottom_btn, so the base binding and this class's override each set its text.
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

public class ShrinkNativeAdRender extends CountdownAdRender {

    private final TextView bottomButton;

    public ShrinkNativeAdRender(Context context, ViewGroup parent) {
        super(context, parent);
        // Only valid after super() has inflated the layout.
        bottomButton = (TextView) adContainer.findViewById(R.id.bottom_btn);

        // Scale runs from 90% to 100% around the centre, so the button never grows past its
        // laid-out size; each pass takes 200ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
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
    public TextView getTitleView() {
        // Null means the base binding writes no title.
        return null;
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        // Same view as bottomButton, so it is registered once as the button and again as the click
        // view.
        View view = adContainer.findViewById(R.id.bottom_btn);
        return (TextView) view;
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.sceneadsdk_sub_title);
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_11;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            // Repeats the text the base already set through getButtonView(), since both resolve to
            // bottom_btn.
            bottomButton.setText(nativeAd.getBtnText());
        }
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }


    @Override
    protected int getImageStyle() {
        // Image style 1 for the AdvancedBannerRender built in CountdownAdRender.initRender().
        return 1;
    }
}
