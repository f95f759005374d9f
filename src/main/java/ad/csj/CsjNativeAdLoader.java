/*
 * Loads one native interstitial ad through a 600x257 image slot, wraps the first result in
 * nativeAdData and reports success to adListener. SDK errors and empty results both move to
 * loadNext and record a failure statistic. doShow hands the activity to renderNativeInteraction,
 * so a successful load has to come first.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲原生插屏广告加载器
 */
public class CsjNativeAdLoader extends CsjBaseLoader {


    public CsjNativeAdLoader(Context context,
                             AdSource sourceTag,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener,
                             AdWorkerParams params,
                             String sceneAdId) {
        super(context, sourceTag, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // No log is written on error. The reason is the code and message joined by a dash;
                // for example, 40001 and "no fill" become "40001-no fill".
                loadNext(); //穿山甲广告加载失败，继续加载备用广告源
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is treated like an error: the chain moves on and a fixed
                // reason string is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("加载广告数据为null");
                    return;
                }

                // Only the first ad is used; buildAdSlot already requests a single ad.
                TTNativeAd ttNativeAd = list.get(0);
                nativeAdData = new NativeAdData(ttNativeAd, adListener, CsjNativeAdLoader.this);
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onNativeAdLoad");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    /**
     * Builds the request with positionId as the code id, deep links enabled, a 600 by 257 accepted
     * image size, the interaction native type and an ad count of one.
     */
    private AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setAdCount(1)
                .build();
    }
}
