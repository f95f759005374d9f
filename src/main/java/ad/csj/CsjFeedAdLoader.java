/*
 * Requests a feed ad, wraps the first returned item in the inherited nativeAdData and then tells
 * adListener the load succeeded. An SDK error or an empty result instead hands control to loadNext
 * so the next ad source can try. doShow only forwards to renderNativeView, so loadAfterInit has to
 * reach onFeedAdLoad before there is any data to render.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲信息流广告加载器
 **/
public class CsjFeedAdLoader extends CsjBaseLoader {

    public CsjFeedAdLoader(Context context,
                           AdSource sourceTag,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams params,
                           String sceneAdId) {
        super(context, sourceTag, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The slot comes from createDefaultSlot, and the SDK answers on the listener below.
        createAdNative2().loadFeedAd(createDefaultSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onError"
                                + " sceneAdId:" + sceneAdId
                                + ",position:" + positionId
                                + ",code: " + code
                                + ", message: " + message
                );

                // The failure reason is the code and message joined by a dash; for example, code
                // 40001 with message "no fill" is recorded as "40001-no fill".
                loadNext(); //穿山甲广告加载失败，继续加载下一家广告源
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {

                LogUtils.logi(AD_LOG_TAG, "CSJLoader onFeedAdLoad"
                        + " sceneAdId:" + sceneAdId
                        + ",position:" + positionId
                );

                // A null or empty list also moves on to the next source, but here no failure
                // statistic is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first ad is kept, even if the SDK returns several. NativeAdData
                // receives the listener and this loader.
                nativeAdData = new NativeAdData(list.get(0), adListener,
                        CsjFeedAdLoader.this);

                // With no listener, the load finishes silently, but nativeAdData is still set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}
