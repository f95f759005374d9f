/*
 * Loads one template-rendered native ad and reports it loaded only after the view renders, not
 * when the ad arrives. A missing ad, an empty list or a render failure each call loadNext and
 * record a fail stat. The view is kept in expressView: doShow adds it to the banner container from
 * params, onADClosed takes it out again, and destroy releases it. The price comes from the ad's
 * eCPM level when that parses as a number.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 广点通模板信息流（模板渲染），展示在 params 的广告容器中
 */
public class ExpressAdLoader extends BaseGdtLoader {

    /**
     * Set by onADLoaded from the first returned ad and null until then, which is why doShow and
     * destroy check it.
     */
    private NativeExpressADView expressView;

    public ExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg,
                           IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
    }

    @Override
    protected void loadAfterInit() {
        // The listener is an inner class, so its callbacks read and write this loader's fields,
        // expressView and loadSucceed among them.
        NativeExpressAD expressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                positionId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader13 onNoAD: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                // Hands over to the next source before recording the failure; code and message are
                // joined with a hyphen in the stat.
                loadNext();
                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is treated as a failure, the same as onNoAD.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("GDT 模板信息流 返回为空");
                    return;
                }
                // Only the first view is used; loadAD(1) asks for one ad.
                expressView = list.get(0);
                try {
                    // getECPMLevel gives a string: "12.5" sets a price of 12.5, while a
                    // non-numeric value makes Double.valueOf throw, which is caught and printed,
                    // so the price stays unset and rendering still goes ahead.
                    setCurADSourceEcpmPrice(Double.valueOf(expressView.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Loaded is reported once the express view has rendered.
                expressView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader13 onRenderFail");
                loadNext();
                loadFailStat("GDT 模板信息流 渲染失败");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // Set here rather than in onADLoaded, so an ad whose view fails to render is never
                // marked loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Detaching the view means a later doShow finds no parent and may add it again.
                if (view.getParent() != null) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }
        });
        expressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Adds the view only while it has no parent, since ViewGroup.addView throws
        // IllegalStateException for a view that already has one; the activity argument is not
        // used.
        if (expressView != null && expressView.getParent() == null
                && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressView);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the ad view is destroyed.
        super.destroy();
        if (expressView != null) {
            expressView.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True because onADLoaded sets the source price from the ad's eCPM level.
        return true;
    }
}
