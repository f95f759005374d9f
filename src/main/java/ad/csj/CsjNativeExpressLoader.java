/*
 * Loads a template-rendered interaction ad whose height follows the configured ad style, and shows
 * it over an activity. loadAfterInit requests one ad 350 dp wide with a height from
 * calcExpressHeight and keeps the first ad returned. It attaches download and interaction
 * listeners, then renders the ad. onAdLoaded fires only after a successful render. doShow displays
 * the stored ad. A request error, an empty result or a render failure each end in loadNext.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjNativeExpressLoader extends CsjBaseLoader {

    /**
     * Holds the first ad from the last successful load; while it is null, doShow does nothing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Read from the position config once in the constructor; only 52, 53 and 54 produce a nonzero
     * template height.
     */
    private int adStyle;

    public CsjNativeExpressLoader(Context context, AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener,
                                  AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, listener,params, tag);
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected void loadAfterInit() {
        // Width is fixed at 350 dp, so with style 53 the requested size is 350 x 525, and with an
        // unknown style it is 350 x 0.
        AdSlot slot =  new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(350, calcExpressHeight(350)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        createAdNative2().loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError" + " i : " + i + ", s: " + s);
                // The failure is recorded as "code-message" before loadNext runs.
                loadFailStat(i+"-"+s);
                loadNext();
            }

            //用来获取模板draw渲染的view
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is passed on via loadNext with no loadFailStat record.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                expressAd.setDownloadListener(new AdDownloadListener(CsjNativeExpressLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        // Dismissal of the shown ad is reported to adListener as closed.
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View map,int type){
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View map,int type){
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow");
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    //模板渲染失败
                    @Override
                    public void onRenderFail(View view,String msg,int code){
                        // The render failure is logged and then handed to loadNext.
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader onError 模板draw 渲染出错 ： " + msg);
                        loadNext();
                    }

                    //模板渲染成功
                    @Override
                    public void onRenderSuccess(View view,float width,float height){
                        // Loaded is reported only after rendering succeeds, so doShow always
                        // displays a rendered ad.
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering starts after the listener is attached, so its outcome reaches
                // onRenderSuccess or onRenderFail.
                expressAd.render();

            }
        });

    }
    // 按广告样式由宽度计算模板高度，未知样式返回0
    private int calcExpressHeight (int width) {
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            // Division runs before multiplication, so a width of 350 gives 175 * 3 = 525.
            return width / 2 * 3;
        } else if (adStyle == 54) {
            // Integer division truncates first: a width of 350 gives 116 * 2 = 232 rather than
            // 233.
            return width / 3 * 2;
        } else {
            return 0;
        }
    }

    @Override
    protected void doShow(Activity activity){
        if(expressAd != null && activity != null){
            // Shows the ad over the given activity; the call is skipped when either the ad or the
            // activity is null.
            expressAd.showInteractionExpressAd(activity);
        }
    }
}
