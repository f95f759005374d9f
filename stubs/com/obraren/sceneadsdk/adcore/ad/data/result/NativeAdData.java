// Stand-in for the maker ad SDK's Pangle native ad data: a Pangle TTNativeAd/TTFeedAd as a NativeAd;
// registered views go to the ad's registerViewForInteraction, its show and click reach the listener.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAdData extends NativeAd<TTNativeAd> {
    private final AdLoader loader;

    public NativeAdData(Object ttNativeAd, IAdListener listener, AdLoader loader) {
        super((TTNativeAd) ttNativeAd, listener);
        this.loader = loader;
    }

    @Override
    protected void doRegister(ViewGroup container, View clickableView) {
        doRegister(container, Collections.singletonList(clickableView));
    }

    @Override
    protected void doRegister(ViewGroup container, List<View> clickableViews) {
        mNativeAdObj.registerViewForInteraction(container, clickableViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (mAdListener != null) mAdListener.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (mAdListener != null) mAdListener.onAdShowed();
            }
        });
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) mImageUrlList = new ArrayList<>(mNativeAdObj.getImageList());
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return isIsApp() ? "立即下载" : "查看详情";
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == TTNativeAd.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getSourceType() {
        return loader != null && loader.getSource() != null ? loader.getSource().getSourceType() : "CSJ";
    }

    @Override
    public String getSource() {
        return "Pangle";
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
