/*
 * Base class for the Klevin ad loaders, holding the steps they share. Subclasses call
 * parsePositionId before building a request, and it aborts the load when the configured id is not
 * a usable number. Display-time errors from any subclass are routed through reportAdError, which
 * picks between the newer ErrorInfo callback and the older one with no arguments. Every subclass
 * inherits cache support.
 */
package ad.klevin;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class KlevinBaseLoader extends AdLoader {

    public KlevinBaseLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * Builds a one-slot placement body with the id inserted as a bare number, e.g. positionId
     * "1024" gives {"placements":[{"pos_id":1024,"ad_count":1}]}; a non-numeric id yields invalid
     * JSON.
     */
    protected String buildPlacementJson() {
        return "{\"placements\":[{" + "\"pos_id\":" + positionId + "," + "\"ad_count\":" + 1 + "}]}";
    }

    /**
     * Returns 0 for any id that is not a valid long or is literally "0", e.g. "abc" or "" give 0
     * and "1024" gives 1024. On 0 it also moves to the next source and records the failure, so
     * callers must return at once without loading.
     */
    protected long parsePositionId() {
        long posId = 0;
        try {
            posId = Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (posId == 0) {
            String errorLog = String.format("广告位id:%s不合法，请检查配置", positionId);
            loadNext();
            loadFailStat(errorLog);
            LogUtils.loge(AD_LOG_TAG, errorLog);
        }
        return posId;
    }

    /**
     * Reports a show failure as "code-msg", e.g. 2001 and "timeout" give "2001-timeout".
     */
    protected void reportAdError(int code, String msg) {
        String errorMessage = code + "-" + msg;
        LogUtils.logi(AD_LOG_TAG, this.getClass().getSimpleName() + " onAdError " + errorMessage);
        showFailStat(errorMessage);
        Class<?> newProxy = null;
        Class<?> newListener = null;
        boolean canUseNew = false;
        // Looks up both newer interfaces by name; if either lookup fails, only the older callback
        // with no arguments is used.
        try {
            newProxy = Class.forName("com.obraren.sceneadsdk.adcore.core.IAdListenerProxy");
            newListener = Class.forName("com.obraren.sceneadsdk.adcore.core.IAdListener2");
            canUseNew = newProxy != null && newListener != null;
        } catch (ClassNotFoundException e) {
            canUseNew = false;
            LogUtils.loge(null, "该版本不支持广告的 onAdShowFailed(ErrorInfo errorInfo) 新回调，建议更新core sdk");
        }

        // When adListener wraps another listener, the callback goes to that wrapped source
        // listener, not the wrapper; a source that takes ErrorInfo receives the code and message,
        // any other gets the plain callback, and a null source receives nothing.
        if (canUseNew && adListener instanceof IAdListenerProxy) {
            IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
            if (sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        } else {
            if (adListener != null) {// 老版本，使用老的回调
                adListener.onAdShowFailed();
            }
        }
    }
}
