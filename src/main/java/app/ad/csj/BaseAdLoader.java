/*
 * Gives each ad loader an Activity, taken from the context or else the top activity at
 * construction, plus helpers a subclass uses in turn: build a video option and a single-ad AdSlot
 * for its request, run the load through executeLoad on the main thread, and on success call
 * uploadLoadSuccessInfo so networkName names the platform that filled it.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import app.ad.platform.PlatformNameMapper;
import app.ad.platform.VideoOptionFactory;

/**
 * 穿山甲聚合（GroMore）广告加载器基类：找到 Activity，在主线程执行加载，记录实际出广告的平台。
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * Null when the context is not an Activity and there is no top activity; the loaders that need
     * one check it first.
     */
    protected Activity activity;

    /** The network that served the last shown ad, e.g. "GDT". */
    protected String networkName;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg,
                        IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
        // Resolved once, here; a later change of top activity does not update this field.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /** GroMore's ad objects must load on the main thread. */
    protected void executeLoad(Runnable loadTask) {
        // On the main thread the task runs at once, before executeLoad returns; from any other
        // thread it is posted and runs later, so callers must not expect the load to have started
        // on return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadTask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(loadTask);
        }
    }

    /** Records which underlying network served the ad. */
    protected void uploadLoadSuccessInfo(int platformId, String ritId) {
        // Overwritten on every call, so it names the network of the latest successful load only.
        networkName = PlatformNameMapper.getPlatformName(platformId);
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + " position " + positionId
                + " served by " + networkName + " (" + platformId + "), rit " + ritId);
    }

    protected TTVideoOption buildVideoOption() {
        return VideoOptionFactory.buildVideoOption();
    }

    protected AdSlot buildAdSlot(TTVideoOption videoOption) {
        // One ad per request, deep links allowed, image size 1080 × 1920 px; the video option is
        // passed in unchanged.
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAdSize(1080, 1920)
                .build();
    }
}
