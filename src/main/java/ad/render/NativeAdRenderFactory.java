/*
 * Builds a native ad render for a given layout code, context, container and ad.
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 渲染布局工厂类
 */
public interface NativeAdRenderFactory {
    NativeAdRender createRender(int layout, Context context, ViewGroup container, NativeAd<?> nativeAd);
}
