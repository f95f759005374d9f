/*
 * Requests one template-rendered banner ad sized to the host container, renders it, and places its
 * view into that container when shown. loadAfterInit works out a width in dp from the container's
 * content width, builds a one-ad slot and loads it through a new TTAdNative. It keeps the first
 * returned ad, attaches download and interaction listeners, then calls render. adListener learns
 * the ad is loaded only once rendering succeeds. doShow attaches a dislike callback and adds the
 * view to the banner container if it has no parent yet. A failed request, an empty result or a
 * failed render each end in loadNext.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjBannerExpressLoader extends CsjBaseLoader{

    /**
     * Set when the load callback delivers its first ad. doShow does nothing while it is still
     * null, and the dislike callback reads it to detach the view.
     */
    private TTNativeExpressAd expressAd;

    public CsjBannerExpressLoader(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, listener,params, tag);
    }

    @Override
    protected void loadAfterInit() {
        // The 320 dp fallback is kept when there is no container or its width is not known yet.
        // View.getWidth returns 0 before layout, so a container that has not been laid out also
        // falls back.
        int width = 320;
        if(params != null && params.getBannerContainer() != null){
            ViewGroup viewGroup = params.getBannerContainer();
            // Padding is removed so the ad fits the content area. For example, a container 720 px
            // wide with 16 px padding on each side gives 688 px before PxUtils converts it to dp.
            int contentWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if(contentWidth > 0 ){
                width = PxUtils.px2dip(contentWidth);
            }
        }
        AdSlot slot =  new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // A fresh TTAdNative is created for each load. A request error is recorded as
        // "code-message" through loadFailStat and then passed on with loadNext.
        createAdNative2().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                loadFailStat(i+"-"+s);
                LogUtils.loge(AD_LOG_TAG, "CSJLoader 模板渲染信息流 onError : code : " + i + "; msg:" + s);
                loadNext();
            }

            //用来获取模板draw渲染的view
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure but only calls loadNext, with no
                // loadFailStat record.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, "CSJLoader 模板渲染信息流 加载成功");
                // Only the first ad is used, matching the ad count of 1 requested in the slot.
                expressAd = ads.get(0);
                expressAd.setDownloadListener(new AdDownloadListener(CsjBannerExpressLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {


                    @Override
                    public void onAdClicked(View map, int type) {
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View map, int type) {
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    //模板渲染失败
                    @Override
                    public void onRenderFail(View view,String msg,int code){
                        loadFailStat(code + "-" + msg);
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染出错 :"+msg);
                        loadNext();
                    }

                    //模板渲染成功
                    @Override
                    public void onRenderSuccess(View view,float width,float height){
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染成功");
                        // Loaded is reported only after rendering succeeds, so the view is ready
                        // by the time doShow adds it.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering starts only after the listener is attached, so the outcome reaches
                // onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if(activity == null){
            LogUtils.loge(AD_LOG_TAG, "CsjLoader16 广告展示必需传入一个有效的Activity 参数");
            return;
        }
        if(expressAd == null){
            return;
        }
        // The dislike callback needs an Activity, so it is attached at show time rather than at
        // load.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                // Picking a dislike option detaches the ad view from whatever holds it and reports
                // the ad as closed.
                if(expressAd != null){
                    ViewUtils.removeParent(expressAd.getExpressAdView());
                }
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        // The parent check keeps a repeated doShow from adding the view twice, because
        // ViewGroup.addView throws if the child already has a parent. Without a banner container
        // the view is never attached.
        if(expressAd != null && expressAd.getExpressAdView().getParent() == null){
            if(params != null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }
}
