/*
 * Video draw style whose button gets a rounded gradient background and a text colour each time
 * getButtonView() is called. The two setters only change stored values, which take effect the next
 * time setNativeDate() or the click-list build asks for the button. The banner goes through an
 * AdvancedBannerRender in ad_view_container.
 */
package ad.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

public class VideoDrawNativeAdRender extends BaseNativeAdRender {

    /**
     * Default two-stop gradient; setGradientColors keeps this array at two or more entries.
     */
    private int[] gradientColors = new int[]{-703155, -3656204};

    private int textColor = Color.parseColor("#ffffff");

    public VideoDrawNativeAdRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setGradientColors(int[] gradientColors) {
        // Two or more colours are stored by reference; a single colour c becomes {c, c} so the
        // gradient still has two stops; null or empty input keeps the current colours.
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void initRender() {
        setBannerRender(new AdvancedBannerRender(getRenderContainer()));
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return adContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        View video_ad_btn = adContainer.findViewById(R.id.ad_btn);
        TextView mTv = (TextView) video_ad_btn;
        if (gradientColors != null && gradientColors.length > 1) {
            // A new drawable is built on every call, running bottom-left to top-right, with 22dp
            // corners.
            GradientDrawable back_bg = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            back_bg.setCornerRadius(PxUtils.dip2px(22f));
            back_bg.setShape(GradientDrawable.RECTANGLE);
            mTv.setBackground(back_bg);
        }
        // A colour of 0 counts as unset and leaves the layout's own text colour.
        if (textColor != 0) {
            mTv.setTextColor(textColor);
        }
        return mTv;
    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.ad_des);
    }

    @NonNull
    @Override
    public View getClickView() {
        return adContainer.findViewById(R.id.click_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_video_draw_style_layout;
    }

    @Override
    public ImageView getIconView() {
        return adContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.ad_view_container);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public View getCloseButton() {
        // This style has no close button.
        return null;
    }

}
