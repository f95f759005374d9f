/*
 * Picks a concrete ad loader by matching the ad source's type string and then the position's
 * numeric ad type, and passes every loader the same six constructor arguments. Only the source
 * type "CSJMediation" produces a loader, and ad types 1 to 7 each map to one CSJ loader class.
 * Every other combination returns null, including a null source or a null position, so callers
 * must check the result before using it.
 */
package app.ad.factory;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import app.ad.csj.CsjBannerLoader;
import app.ad.csj.CsjFullVideoLoader;
import app.ad.csj.CsjInterstitialLoader;
import app.ad.csj.CsjNativeLoader;
import app.ad.csj.CsjNativeVideoLoader;
import app.ad.csj.CsjRewardVideoLoader;
import app.ad.csj.CsjSplashLoader;

/**
 * 广告对象创建工具
 */
public class AdLoaderFactory {

    /**
     * 创建广告
     *
     * @param context     context
     * @param adSource    广告源
     * @param positionCfg 广告位配置
     * @param adListener  广告监听者
     * @param params      广告参数
     * @param statOption  统计参数
     */
    public static AdLoader create(Context context, AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionCfg, IAdListener adListener,
                                  AdWorkerParams params, String statOption) {
        // A null source becomes the empty string so the string switch can't throw on a null key;
        // the empty string matches no case and ends in the null return.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        // A null position becomes -1, which no inner case matches.
        int adType = positionCfg != null ? positionCfg.getAdType() : -1;
        switch (adSourceType) {
            case "CSJMediation":
                // 穿山甲
                switch (adType) {
                    case 1:
                        // 开屏
                        return new CsjSplashLoader(context, adSource, positionCfg, adListener, params, statOption);

                    case 2:
                        // 激励视频
                        return new CsjRewardVideoLoader(context, adSource, positionCfg, adListener, params, statOption);

                    case 3:
                        // 全屏视频
                        return new CsjFullVideoLoader(context, adSource, positionCfg, adListener, params,statOption);

                    case 4:
                        // 插屏广告
                        return new CsjInterstitialLoader(context, adSource, positionCfg, adListener, params, statOption);

                    case 5:
                        // Banner广告
                        return new CsjBannerLoader(context, adSource, positionCfg, adListener, params, statOption);

                    case 6:
                        // 信息流
                        return new CsjNativeLoader(context, adSource, positionCfg, adListener, params,statOption);

                    case 7:
                        // 信息流视频
                        return new CsjNativeVideoLoader(context, adSource, positionCfg, adListener, params,statOption);

                    // Ad types outside 1–7 break out here and reach the null return below.
                    default:
                        break;

                }
                // Without this break a CSJ source with an unknown ad type would fall into the
                // outer default, which also breaks, so the result is null either way.
                break;

            default:
                break;
        }

        // Reached for unknown source types and unknown ad types alike; for example, source
        // "CSJMediation" with ad type 8 returns null.
        return null;
    }
}
