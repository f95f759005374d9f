/*
 * Loads a GDT unified banner and later attaches it to a container taken from the worker params.
 * loadAfterInit needs an Activity: it builds the banner view with a listener that forwards load,
 * exposure, close and click events to the ad listener, then starts loading. doShow does nothing
 * until that view exists and a container is set, and once shown, the view destroys the loader when
 * it is detached from its window.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 广点通Banner广告
 *
 */
public class GdtBannerLoader extends BaseGdtLoader {

    private UnifiedBannerView bannerView;

    /**
     * Makes the fallback to the next source and the failure stat fire at most once per loader,
     * even if the banner reports no ad more than once.
     */
    private boolean noAdReported;

    public GdtBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity the banner view can't be built, so the loader moves on to the next
        // source and records the failure instead of loading.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT Banner 不支持使用非Activity类型的context！");
            // 加载下一条广告源
            loadNext();
            // 统计广告加载失败
            loadFailStat("GDT Banner 不支持使用非Activity类型的context！");

            // The toast appears only in debug builds and names the ad position so the
            // misconfiguration is easy to spot.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 "+ sceneAdId+" GDT Banner 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        bannerView = new UnifiedBannerView(activity, positionId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + adError.getErrorCode());
                // The check comes before loadNext so that a second onNoAD neither starts another
                // source nor adds a second failure stat.
                if (!noAdReported) {
                    loadNext();
                    loadFailStat(adError.getErrorCode()+"-"+adError
                            .getErrorMsg());
                    noAdReported = true;
                }

            }

            @Override
            public void onADReceive() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Leaving the app and the overlay callbacks are received but not forwarded.
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The refresh setting is applied before loadAD so it already holds for this load.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // A null parent means the view isn't in a container yet, so repeated doShow calls
            // neither add it twice nor stack detach listeners.
            if (bannerView.getParent() == null) {
                // 添加bannerView到容器中
                params.getBannerContainer().addView(bannerView);
                // 当BannerView从窗口移除后执行destroy释放资源
                bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // The listener removes itself first, so the cleanup runs only once even if
                        // the view is attached and detached again.
                        bannerView.removeOnAttachStateChangeListener(this);

                        // Leaving the window is what releases the loader and its banner view; no
                        // other path in this class calls destroy.
                        destroy();
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        LogUtils.logi(null, "GDTLoader10 destroy");
        // bannerView stays null when loadAfterInit returned early for lack of an Activity.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

}
