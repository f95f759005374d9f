// Stand-in for the maker ad SDK's BannerRender: the part of a native render that draws the ad's
// creative (image or the platform's own view) into a given view.
package com.obraren.sceneadsdk.adcore.ad.view.banner_render;

import com.obraren.sceneadsdk.adcore.ad.view.NativeDataRender;

public interface BannerRender extends NativeDataRender {
}
