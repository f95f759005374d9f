/*
 * Base for native ad renders. Its constructor inflates the layout from getLayoutId() and then runs
 * initRender(), so subclasses only supply view lookups and, where needed, a banner render.
 * setNativeDate() binds the title, ad tag, button text, description, banner and icon from a
 * NativeAd into whichever views a subclass returns non-null. It then tags the render container and
 * registers it, with a list of click views, on the ad. The loaded, reward and interaction flags
 * are only stored here.
 */
package ad.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.BannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.ImageBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import image.loader.ImageLoaderHelper;

public abstract class BaseNativeAdRender implements NativeAdRender {


    /**
     * Root of the inflated layout; every subclass lookup searches inside it.
     */
    protected ViewGroup adContainer;

    /** The same inflated root as adContainer, under the name some styles use. */
    protected ViewGroup rootView;

    protected boolean loaded;


    /**
     * Null when a style has no banner, in which case setNativeDate() skips banner binding.
     */
    protected BannerRender bannerRender;

    private Context appContext;

    /**
     * Package-private so subclasses here can read it; NoBannerNativeAdRender uses it to decide on
     * adding its reward view.
     */
    boolean rewardEnabled;

    boolean interactionEnabled;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.appContext = context.getApplicationContext();
        // getLayoutId() and initRender() are virtual calls made before any subclass field
        // initializer or constructor body runs, so overrides must not depend on subclass fields.
        // Inflating with attachToRoot false leaves adding getContainer() to a parent to the
        // caller.
        this.rootView = this.adContainer = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);

        initRender();
    }

    protected void initRender() {
        ImageView imageView = getBannerImage();
        if (imageView != null) {
            setBannerRender(new ImageBannerRender(imageView));
        }
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) adContainer;
    }

    @Override
    public Context getAppContext() {
        return this.appContext;
    }

    protected void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    /**
     * Called when the ad's view is shown or hidden; styles with a marquee show or hide it here.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {

        LogUtils.logi(null, "BaseNativeAdRender setNativeDate");
        // A null ad leaves every view untouched.
        if (nativeAd == null) {
            return;
        }

        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(nativeAd.getTitle());
        }

        // Ad tag source order: a non-zero resource id wins, then a non-empty URL loaded through
        // the image loader; otherwise the tag view is hidden.
        int resId = nativeAd.getAdTag();
        if (resId != 0) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                adTagView.setImageResource(resId);
            }
            ViewUtils.show(adTagView);
        } else if (!TextUtils.isEmpty(nativeAd.getAdTagUrl())) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                ImageLoader.getInstance().displayImage(nativeAd.getAdTagUrl(), adTagView, ImageLoaderHelper.getDisplayOptions());
            }

            ViewUtils.show(adTagView);
        } else {
            ViewUtils.hide(getAdTagView());
        }

        TextView buttonView = getButtonView();
        if (buttonView != null) {
            buttonView.setText(nativeAd.getBtnText());
        }

        TextView subTitleView = getSubTitleView();
        if (subTitleView != null) {
            subTitleView.setText(nativeAd.getDescription());
        }

        if (bannerRender != null) {
            bannerRender.setNativeDate(nativeAd);
        }

        ImageView iconView = getIconView();
        if (iconView != null) {
            // The while loop always leaves through break after one pass, so it acts as an if: an
            // empty icon URL with images [a, b] ends up as a.
            String iconUrl = nativeAd.getIconUrl();
            // 没有图标地址时使用第一张图片
            while (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrlList = nativeAd.getImageUrlList();
                if (imageUrlList != null && imageUrlList.size() > 0) {
                    iconUrl= imageUrlList.get(0);
                }
                break;
            }

            // Only null skips loading; an empty URL that found no image fallback is still passed
            // to the image loader.
            if(iconUrl != null) {
                ImageLoader.getInstance().displayImage(iconUrl, iconView, ImageLoaderHelper.getDisplayOptions());
            }
        }

        ViewGroup renderContainer = getRenderContainer();

        // getRenderContainer() must return a view here; the tags let code that holds only this
        // view recover its layout id and this render.
        renderContainer.setTag(R.id.tag_layout_id, getLayoutId());
        renderContainer.setTag(R.id.tag_native_render, this);
        List<View> clickViews = collectClickViews();

        // The ad is registered twice on the same container, first with the whole inflated root and
        // then with the collected click views.
        nativeAd.registerView(renderContainer, (View) getContainer());

        nativeAd.registerView(renderContainer, clickViews);

    }

    private List<View> collectClickViews() {
        // Order is button, render container, icon, title, subtitle, then click view; nulls are
        // dropped, and a view returned by two getters, such as a click view that is also the
        // button, is added twice.
        ArrayList<View> viewList = new ArrayList<>();
        addIfNotNull(viewList, getButtonView());
        addIfNotNull(viewList, getRenderContainer());
        addIfNotNull(viewList, getIconView());
        addIfNotNull(viewList, getTitleView());
        addIfNotNull(viewList, getSubTitleView());

        addIfNotNull(viewList, getClickView());

        return viewList;
    }

    private void addIfNotNull(List<View> list, View view) {
        if (view != null) {
            list.add(view);
        }
    }

    /**
     * 设置是否开启交互广告
     *
     * @param interactionEnabled 是否开启交互
     */
    @Override
    public void setInteractionEnabled(boolean interactionEnabled) {
        this.interactionEnabled = interactionEnabled;
    }

    /**
     * Default of no icon, so setNativeDate() skips icon loading unless a subclass overrides this.
     */
    @Override
    public ImageView getIconView() {
        return null;
    }
}
