/*
 * Interaction-style render with a countdown, whose banner render picks between one large image and
 * a row of up to three thumbnails by how many image URLs the ad carries. Both targets are looked
 * up once in initRender(), which runs from the base constructor right after inflation. Title,
 * subtitle, tag, button and close views come from fixed ids; there is no icon or single banner
 * image.
 */
package ad.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.BaseBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.util.List;

import image.loader.ImageLoaderHelper;

public class InteractionNativeAdRender extends CountdownAdRender {

    /**
     * Upper bound on thumbnails; further URLs are ignored.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public InteractionNativeAdRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void initRender() {
        // Runs during the base constructor, so these lookups hit the freshly inflated layout.
        setBannerRender(new LittleImageRender((ViewGroup) getRenderContainer(), (LinearLayout) adContainer.findViewById(R.id.naive_interction_little_img_container)));
    }

    @Override
    public TextView getCountdownText() {
        return adContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return adContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return adContainer.findViewById(R.id.naive_interction_bigimg_iv);
    }

    @Override
    public TextView getTitleView() {
        return adContainer.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagView() {

        return adContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return adContainer.findViewById(R.id.naive_interction_ad_click_btn);

    }

    @Override
    public TextView getSubTitleView() {
        return adContainer.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @NonNull
    @Override
    public View getClickView() {
        // A separate title image is the click view, so it joins the button and text views in the
        // registered click list.
        return adContainer.findViewById(R.id.interction_title_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_1;
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }



    /**
     * 多图时以小图列表展示，否则展示单张大图
     */
    private static class LittleImageRender extends BaseBannerRender {

        /**
         * Target for the single large image.
         */
        private ViewGroup container;
        /**
         * Row that receives generated thumbnails; when null, image lists are not drawn.
         */
        private LinearLayout imageContainer;

        private DisplayImageOptions imageOptions = ImageLoaderHelper.getDisplayOptions();


        @Override
        public void setNativeDate(NativeAd<?> nativeAd) {
            if (nativeAd != null) {
                List<String> imageUrlList = nativeAd.getImageUrlList();
                // Null or one URL takes the large-image path; two or more go to the thumbnail row.
                if (imageUrlList == null || imageUrlList.size() <= 1) {
                    renderSingleImage(nativeAd);
                } else {
                    renderImageList(nativeAd);
                }
            }
        }

        private void renderSingleImage(NativeAd<?> nativeAd) {
            // Built on each call rather than kept, so nothing carries over between ads.
            AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(container);
            advancedBannerRender.setImageStyle(1);
            advancedBannerRender.setNativeDate(nativeAd);
            ViewUtils.show(container);
        }

        private void renderImageList(NativeAd<?> nativeAd) {
            if (imageContainer == null) {
                return;
            }

            // Clears thumbnails from an earlier ad so repeated binds do not stack images.
            imageContainer.removeAllViews();

            List<String> imageUrlList = nativeAd.getImageUrlList();

            // Five URLs give a count of 3; two URLs give 2.
            int count = Math.min(imageUrlList.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < count; i++) {
                String imageUrl = imageUrlList.get(i);
                // Empty URLs still use up a slot: with ["", a, b, c] only a and b are shown.
                if (TextUtils.isEmpty(imageUrl)) {
                    continue;
                }

                ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.sceneadsdk_naive_interction_ad_img_bg));
                // Added before reading its layout params: LinearLayout.addView supplies default
                // LinearLayout.LayoutParams, which the cast below relies on, while an unattached
                // view has none.
                imageContainer.addView(imageView);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each thumbnail is 104dp wide and fills the row height, with a 2.5dp left and 2dp
                // right margin.
                layoutParams.width = PxUtils.dip2px(104f);
                layoutParams.setMargins(PxUtils.dip2px(2.5f), 0, PxUtils.dip2px(2f), 0);
                imageView.setLayoutParams(layoutParams);

                ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
            }
            // Shown even when every URL was empty, leaving an empty row.
            ViewUtils.show(imageContainer);
        }

        public LittleImageRender(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }
    }
}
