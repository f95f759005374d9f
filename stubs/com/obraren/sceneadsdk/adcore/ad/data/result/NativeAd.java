// Stand-in for the maker ad SDK's NativeAd: a loaded self-render ad as the renders read it, wrapping
// one platform's ad object; registering views hands them to the platform.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

public abstract class NativeAd<T> {
    /** The view tag of the view group that holds the platform badge in a render layout. */
    public static final String AD_TAG_LAYOUT = "ad_tag_layout";

    protected T mNativeAdObj;
    protected List<String> mImageUrlList;
    protected IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = listener;
    }

    protected abstract void doRegister(ViewGroup container, View clickableView);

    protected abstract void doRegister(ViewGroup container, List<View> clickableViews);

    public void registerView(ViewGroup container, View clickableView) {
        doRegister(container, clickableView);
    }

    public void registerView(ViewGroup container, List<View> clickableViews) {
        doRegister(container, clickableViews);
    }

    public void unRegisterView() {
    }

    /** The tag key under which a render stores itself on the container it fills. */
    public int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    /** The view group inside the container that holds the platform badge, if the layout has one. */
    public ViewGroup getAdTagVG(ViewGroup container) {
        if (container == null) return null;
        View v = container.findViewWithTag(AD_TAG_LAYOUT);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    public abstract boolean isIsApp();

    public abstract String getSourceType();

    public abstract String getSource();

    public abstract View getAdvancedView();
}
