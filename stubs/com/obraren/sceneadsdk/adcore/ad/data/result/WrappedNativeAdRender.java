// Stand-in for the maker ad SDK's WrappedNativeAdRender: the render a loader
// hands out, passing every call on to the render it wraps.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ad.render.NativeAdRender;

public class WrappedNativeAdRender implements NativeAdRender {
    private final NativeAdRender render;

    public WrappedNativeAdRender(NativeAdRender render) {
        this.render = render;
    }

    @Override
    public void setLoaded(boolean loaded) {
        render.setLoaded(loaded);
    }

    @Override
    public ViewGroup getRenderContainer() {
        return render.getRenderContainer();
    }

    @Override
    public View getCloseButton() {
        return render.getCloseButton();
    }

    @Override
    public Context getAppContext() {
        return render.getAppContext();
    }

    @Override
    public void setRewardEnabled(boolean rewarded) {
        render.setRewardEnabled(rewarded);
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        return render.getContainer();
    }

    @Override
    public ImageView getBannerImage() {
        return render.getBannerImage();
    }

    @Override
    public TextView getTitleView() {
        return render.getTitleView();
    }

    @Override
    public TextView getSubTitleView() {
        return render.getSubTitleView();
    }

    @Override
    public ImageView getIconView() {
        return render.getIconView();
    }

    @Override
    public ImageView getAdTagView() {
        return render.getAdTagView();
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }

    @Override
    public TextView getButtonView() {
        return render.getButtonView();
    }

    @Override
    public int getLayoutId() {
        return render.getLayoutId();
    }

    @Override
    public void setInteractionEnabled(boolean interactionEnabled) {
        render.setInteractionEnabled(interactionEnabled);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }
}
