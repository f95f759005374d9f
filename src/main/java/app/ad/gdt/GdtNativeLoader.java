/*
 * Loads one self-rendered GDT native ad, wraps its data for the SDK and renders it when shown. The
 * manager is built with the application context, so unlike the banner and interstitial loaders it
 * doesn't check for an Activity. The first loaded item supplies the eCPM and the wrapped
 * nativeAdData, and doShow hands rendering to the base class, which works from that data.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.GdtNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * GDT 信息流自渲染，非模板渲染
 *
 */
public class GdtNativeLoader extends BaseGdtLoader {

    public GdtNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
    }

    @Override
    protected void loadAfterInit() {
        // The manager is a local variable; only the wrapped ad data outlives this call.
        NativeUnifiedAD adManager = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+"-"+adError
                        .getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list moves on to the next source but, unlike onNoAD, records no
                // failure stat.
                if (list == null || list.isEmpty()) {
                    // 加载下一条广告源
                    loadNext();
                    return;
                }
                // Only the first item is used, and loadData(1) below asks for a single ad.
                NativeUnifiedADData adData = list.get(0);
                try {
                    // If the level can't be converted, the exception is printed and no price is
                    // set; the ad is still wrapped and reported as loaded.
                    double ecpm = Double.valueOf(adData.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The wrapper is built before loadSucceed and onAdLoaded, so the native data is in
                // place by the time doShow renders it.
                nativeAdData = new GdtNativeAdData(adData, sceneAdId, getSource().getSourceType(), positionId, adListener);


                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
        // 设置最大数量
        adManager.loadData(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering relies on the nativeAdData set in onADLoaded; the Activity given here is
        // passed through to the base class.
        renderNativeInteraction(activity);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
