/*
 * Shared base for the GDT loaders: the constructor resolves an Activity from the given context and
 * falls back to the current top Activity, and subclasses read that field to decide whether they
 * can load or show. The base also reports its source type through a utility, exposes the source's
 * app id, and wraps plain and countdown native renders in the library's wrapped render classes.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.WrappedCountdownNativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.data.result.WrappedNativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdSourceTypeUtils;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import ad.render.CountdownNativeAdRender;
import ad.render.NativeAdRender;

/**
 * 广点通广告加载器基类
 *
 */
public abstract class BaseGdtLoader extends AdLoader {

    /**
     * Can remain null when neither the context nor the top Activity yields one, so subclasses must
     * check it before use.
     */
    protected Activity activity;

    public BaseGdtLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
        // The context's own Activity is tried first, so the top Activity is used only when a
        // non-Activity context was passed in.
        activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            // 获取当前activity, 可能为空
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeUtils.getAdSourceType(this);
    }

    /**
     * Casts the source to GDTSource, so the result is read only when the loader's source is of
     * that class; any other source makes the cast throw.
     */
    public String getAppId2() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was found at construction time.
        return activity != null;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender nativeAdRender) {
        // Each wrapper receives the given render, and that wrapped render is returned in its
        // place.
        return new WrappedNativeAdRender(nativeAdRender);
    }

    @Override
    protected CountdownNativeAdRender wrapperRender(CountdownNativeAdRender countdownAdRender) {
        return new WrappedCountdownNativeAdRender(countdownAdRender);
    }
}
