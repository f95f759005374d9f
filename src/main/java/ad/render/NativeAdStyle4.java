/*
 * Binds the layout sceneadsdk_native_ad_style_4 as a multi-image style. setNativeDate first lets
 * the base class apply the ad's data, then passes multiple_img_container and the ad's image URL
 * list to showImages when the container is present. showImages hides the container for a null or
 * empty list; otherwise it loads images into the leading ImageView children with Universal Image
 * Loader and makes the rest invisible. The title (news_info), subtitle (news_title) and close
 * button come from the layout, and the root is both the render container and the click view.
 */
package ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

import image.loader.ImageLoaderHelper;

import java.util.List;

/**
 * A multi-image style: no banner render is set (no banner image view). Images are
 * instead loaded into the children of multiple_img_container in setNativeDate.
 */
public class NativeAdStyle4 extends BaseNativeAdRender {

    public NativeAdStyle4(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ViewGroup getRenderContainer() {
        return rootView;
    }

    @Override
    @NonNull
    public View getClickView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_4;
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        // super runs first, so a missing multiple_img_container skips only the images, not the
        // base binding.
        super.setNativeDate(ad);
        LinearLayout showImageContainer = rootView.findViewById(R.id.multiple_img_container);
        if (showImageContainer != null) {
            // ad must be non-null here, because getImageUrlList is called on it after super.
            showImages(showImageContainer, ad.getImageUrlList());
        }
    }

    /**
     * 显示图片
     */
    private void showImages(LinearLayout showImageContainer, List<String> imgUrls) {
        if (imgUrls == null || imgUrls.isEmpty()) {
            ViewUtils.hide(showImageContainer);
            return;
        }
        // Only min(urls, children) slots are filled. For example, 5 URLs and 3 ImageViews load 3,
        // and 2 URLs and 3 ImageViews make the third child invisible.
        int minSize = Math.min(imgUrls.size(), showImageContainer.getChildCount());
        for (int i = 0; i < showImageContainer.getChildCount(); i++) {
            // Every child of the container must be an ImageView; any other child makes this cast
            // throw ClassCastException.
            ImageView imageView = (ImageView) showImageContainer.getChildAt(i);
            if (i < minSize) {
                ViewUtils.show(imageView);
                // This loads image i into child i asynchronously through the shared ImageLoader,
                // using the display options from ImageLoaderHelper.
                ImageLoader.getInstance().displayImage(imgUrls.get(i), imageView, ImageLoaderHelper.getDisplayOptions());
            } else {
                // INVISIBLE keeps the unused slot's layout space, so the filled slots keep their
                // places.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // The container is shown again here because an earlier call with no URLs may have hidden
        // it.
        ViewUtils.show(showImageContainer);
    }

}
