/*
 * Base for the loaders in this package. It reads the useModule flag from the position config and
 * builds ad slots and TTAdNative instances for subclasses. createSlot picks one of two slot shapes
 * by that flag. Both shapes ask for one ad with deep-link support for positionId, with a 1080x1920
 * image size, vertical orientation and a user ID.
 */
package ad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public abstract class CsjBaseLoader extends AdLoader {

    /**
     * Copied once from the position config in the constructor; createSlot uses it to choose
     * between the express and default slots.
     */
    private boolean useModule;

    protected CsjBaseLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener listener, AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, listener,params, tag);
        this.useModule = positionConfigItem.isUseModule();
    }

    protected AdSlot createSlot() {
        if (useModule) {
            return createExpressSlot();
        }
        return createDefaultSlot();
    }

    /**
     * The user ID is formatted as "prdid:androidId". For example, a prdid of 123 and an Android ID
     * of abc give "123:abc".
     */
    AdSlot createDefaultSlot() {
        // 默认为 穿山甲图片竖版广告  交互类型
        return new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setImageAcceptedSize(1080, 1920)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
    }

    /**
     * Identical to the default slot except that it also requests a 500 x 500 express view size.
     */
    AdSlot createExpressSlot () {
        return new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
    }

    /**
     * Builds a new TTAdNative from the global ad manager on every call, bound to the loader's
     * context.
     */
    TTAdNative createAdNative2() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        return adManager.createAdNative(context);
    }
}
