// Stand-in for the maker ad SDK's BaseBannerRender: the base a render's own banner drawing extends.
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements BannerRender {
    public BaseBannerRender() {
    }
}
