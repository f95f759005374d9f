/*
 * Picks a concrete ad loader for one ad source and one position config. Only a source whose type
 * string is "GDT" yields a loader, and the config's numeric ad type chooses which one. Every other
 * combination, including null inputs, returns null, so callers must check the result.
 */
package app.ad.factory2;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import app.ad.gdt.GdtBannerLoader;
import app.ad.gdt.GdtInterstitialAdLoader;
import app.ad.gdt.GdtInterstitialLoader;
import app.ad.gdt.GdtNativeLoader;
import app.ad.gdt.GdtSplashAdLoader;
import app.ad.gdt.ExpressAdLoader;

public class AdLoaderFactory {

    /**
     * 根据广告源和广告位的位置配置，选择需要的新loader
     * @param context
     * @param adSource
     * @param positionConfigItem
     * @param adListener
     * @param adWorkerParams
     * @param positionId
     * @return
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // A null adSource becomes the empty string so the String switch cannot throw a
        // NullPointerException; the empty string matches no case and ends in null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config maps to -1, which no inner case matches.
        int adType = positionConfigItem == null ? -1 : positionConfigItem.getAdType();
        switch (sourceType) {
            case "GDT": {
                switch (adType) {
                    // Several ad types share a loader class: 3 and 10 both give GdtBannerLoader, 6
                    // and 12 give GdtInterstitialLoader, and 7 and 11 give GdtNativeLoader.
                    case 3: return new GdtBannerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 6: return new GdtInterstitialLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 7: return new GdtNativeLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 8: return new GdtSplashAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    // Type 9 gets GdtInterstitialAdLoader, a different class from the
                    // GdtInterstitialLoader used for 6 and 12.
                    case 9: return new GdtInterstitialAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 10: return new GdtBannerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 11: return new GdtNativeLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 12: return new GdtInterstitialLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    case 13: return new ExpressAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    default:
                        break;
                }
                break;
            }
        }
        // Reached for any source type other than "GDT", for a null source or config, and for
        // unlisted ad types such as 1 or 14.
        return null;
    }
}
