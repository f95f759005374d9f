/*
 * Native ad render that swaps the base banner for an AdvancedBannerRender on the render container
 * and forwards countdown seconds to a text updater built around the subclass's countdown TextView.
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

import countdown.CountdownUpdater;
import countdown.TextCountdownController;

public abstract class CountdownAdRender extends BaseNativeAdRender implements CountdownNativeAdRender{

    private CountdownUpdater countdownRender;

    public CountdownAdRender(Context context, ViewGroup parent) {
        super(context, parent);
        // Runs after super(), so the layout is already inflated when getCountdownText() is looked
        // up; without that view the updater stays null.
        initCountdownController();
    }

    @Override
    protected void initRender() {
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getRenderContainer());
        @AdvancedBannerRender.ImageStyle int imageStyle = getImageStyle();
        // Zero keeps AdvancedBannerRender's own default; subclasses returning 1, as the pulse and
        // shrink styles do, set it explicitly.
        if(imageStyle != 0){
            advancedBannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(advancedBannerRender);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
    }

    protected void initCountdownController() {
        TextView textView = getCountdownText();
        if(textView != null) {
            setCountdownUpdater(new TextCountdownController(textView));
        }
    }

    @Override
    public void setCountdown(int second) {
        // Without a countdown view the seconds are dropped silently.
        if (countdownRender != null) {
            countdownRender.onCountdown(second);
        }
    }

    /**
     * Left empty, so rewardEnabled stays false for every countdown style.
     */
    @Override
    public void setRewardEnabled(boolean loadRewarded) {
    }

    void setCountdownUpdater(CountdownUpdater render){
        this.countdownRender = render;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle(){
        return 0;
    }

}
