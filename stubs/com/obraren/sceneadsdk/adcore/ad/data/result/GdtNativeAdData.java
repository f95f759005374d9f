// Stand-in for the maker ad SDK's GDT native ad data: a GDT NativeUnifiedADData as a NativeAd;
// registered views are bound to the ad, its exposure and clicks reach the listener.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GdtNativeAdData extends NativeAd<NativeUnifiedADData> {
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;

    public GdtNativeAdData(NativeUnifiedADData data, String sceneAdId, String sourceType, String positionId, IAdListener listener) {
        super(data, listener);
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    protected void doRegister(ViewGroup container, View clickableView) {
        doRegister(container, Collections.singletonList(clickableView));
    }

    @Override
    protected void doRegister(ViewGroup container, List<View> clickableViews) {
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (mAdListener != null) mAdListener.onAdShowed();
            }

            @Override
            public void onADClicked() {
                if (mAdListener != null) mAdListener.onAdClicked();
            }
        });
        mNativeAdObj.bindAdToView(container.getContext(), container, clickableViews);
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            mImageUrlList.add(mNativeAdObj.getImgUrl());
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return isIsApp() ? "立即下载" : "查看详情";
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getSource() {
        return "GDT " + positionId + " for " + sceneAdId;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
