/*
 * Loads a splash ad with a 5000 timeout argument. When the position config sets useIcon, it also
 * prepares click-eye handling through the ClickEyeManager singleton and a SplashClickEyeListener.
 * After onSplashAdLoad stores splashAd and optionally runs setupClickEye, it reports onAdLoaded
 * and then attaches the download and interaction listeners. doShow only adds the splash view to
 * the banner container taken from params. The nested listener receives the SDK's click-eye
 * callbacks: it starts the animation when allowed and dismisses the manager when the animation
 * ends. It shares clickEyeView with the loader's click handler.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;

import clickeye.ClickEyeManager;

/**
 * 穿山甲开屏广告
 */
public class CsjSplashAdLoader extends CsjBaseLoader {

    /**
     * Package-private. Set in onSplashAdLoad and read by doShow.
     */
    TTSplashAd splashAd;
    private ClickEyeManager clickEyeManager;
    /**
     * Created only when setupClickEye passes all its checks; onAdClicked reads its clickEyeView
     * directly.
     */
    private SplashClickEyeListener clickEyeListener;
    /**
     * Read once from the config. It selects the slot, decides whether click-eye is set up and
     * gates checkClickEyeSupport.
     */
    private boolean useIcon;

    public CsjSplashAdLoader(Context context,
                             AdSource sourceTag,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener,
                             AdWorkerParams params,
                             String sceneAdId) {
        super(context, sourceTag, positionConfigItem, adListener, params, sceneAdId);
        // Dereferences positionConfigItem, so a null config makes construction throw
        // NullPointerException.
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected void loadAfterInit() {
        // With useIcon, the slot asks for a 1080 by 1920 image; otherwise createDefaultSlot is
        // used.
        AdSlot adSlot = useIcon ? new AdSlot.Builder().setCodeId(positionId)
                .setImageAcceptedSize(1080, 1920)
                .build() : createDefaultSlot();
        // 5000 is passed as loadSplashAd's timeout argument. If the load runs past it, the SDK
        // calls onTimeout instead of onSplashAdLoad.
        createAdNative2().
                loadSplashAd(adSlot,
                        new TTAdNative.SplashAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                loadNext(); //穿山甲广告加载失败，继续加载备用广告源
                                loadFailStat(code + "-" + message);
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onError");
                            }

                            @Override
                            public void onTimeout() {
                                // A timeout counts as a failure with the fixed reason "Timeout".
                                loadNext(); //穿山甲广告加载失败，继续加载备用广告源
                                loadFailStat("Timeout");
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader Timeout");
                            }

                            @Override
                            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onSplashAdLoad");

                                splashAd = ttSplashAd;
                                // Click-eye is set up before onAdLoaded, so the listener and
                                // manager exist before the caller can show.
                                if (useIcon) {
                                    LogUtils.logw(AD_LOG_TAG, "服务器配置：使用点睛样式");
                                    setupClickEye(splashAd, splashAd.getSplashView());
                                } else {
                                    LogUtils.logi(AD_LOG_TAG, "服务器配置：不使用点睛样式");
                                }

                                // onAdLoaded is reported before the download and interaction
                                // listeners below are attached.
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }

                                splashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdLoader.this));

                                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int i) {
                                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                                        if (adListener != null) {
                                            adListener.onAdClicked();
                                        }
                                        // A click removes the floating click-eye view from its
                                        // parent and clears the listener's reference to it.
                                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                                            clickEyeListener.clickEyeView = null;
                                        }
                                    }

                                    @Override
                                    public void onAdShow(View view, int i) {
                                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow");
                                        if (adListener != null) {
                                            adListener.onAdShowed();
                                        }
                                    }

                                    @Override
                                    public void onAdSkip() {
                                        // Skip and time-over both run the support check. Skip
                                        // reports onAdClosed, while time-over reports
                                        // onVideoFinish, so callers see different events for the
                                        // two ways a splash ends.
                                        checkClickEyeSupport();
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                    }

                                    @Override
                                    public void onAdTimeOver() {
                                        checkClickEyeSupport();
                                        if (adListener != null) {
                                            adListener.onVideoFinish();
                                        }
                                    }
                                });
                            }
                        }, 5000);
    }

    /**
     * Does nothing without useIcon. In a debug SDK build, unsupported material also shows the
     * logged tip as a short toast.
     */
    private void checkClickEyeSupport() {
        // 开屏结束要检查一下是否支持点睛
        if (useIcon) {
            boolean isSupportSplashClickEye = TTSplashUtil.isSupportSplashClickEye();
            String tip = "本次CSJ开屏素材是否支持点睛：" + isSupportSplashClickEye;
            LogUtils.logw(null, tip);
            if (SceneAdSdk.isDebug() && !isSupportSplashClickEye) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null) {
            // The view is added only when it has no parent and params provide a banner container.
            // Repeated calls therefore do not add it twice, and without a container nothing is
            // shown.
            if (splashAd.getSplashView().getParent() == null
                    && params != null
                    && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(splashAd.getSplashView());
            }
        }
    }

    /**
     * 对开屏广告启用点睛样式
     */
    private void setupClickEye(TTSplashAd ad, View clickEyeView) {
        // Early returns here, and for a non-Activity context below, leave clickEyeListener and
        // clickEyeManager null.
        if (ad == null || clickEyeView == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            LogUtils.loge(AD_LOG_TAG, "非Activity类型的Context，不支持使用点睛样式");
            return;
        }
        Activity activity = (Activity) context;

        // The banner container becomes the listener's background view, and params decide whether
        // the animation runs.
        clickEyeListener = new SplashClickEyeListener(activity, ad, params.getBannerContainer(), params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeListener);

        // 开启了点睛功能需要显示
        clickEyeManager = ClickEyeManager.getInstance();
        // The manager is attached to the activity's decor view together with the splash view.
        clickEyeManager.attach(ad, clickEyeView, activity.getWindow().getDecorView());
    }

    /**
     * Holds the activity through a SoftReference, so startClickEyeAnimation checks that it has not
     * been cleared.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {

        /**
         * Set by startClickEyeAnimation and cleared by the loader's onAdClicked.
         */
        private View clickEyeView;
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View containerView;
        private boolean shouldShowAnim;

        public SplashClickEyeListener(Activity activity, TTSplashAd ad, View backgroundView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.containerView = backgroundView;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            if (shouldShowAnim) {
                startClickEyeAnimation();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // 需要在此手动移除悬浮广告控件
            boolean isShowing = ClickEyeManager.getInstance().isShowing();

            // The view is removed only if the animation was enabled and the manager reports it
            // showing; dismiss runs in every case.
            if (shouldShowAnim && isShowing) {
                LogUtils.logi(null, "开屏点睛样式动画结束 ，移除点睛悬浮窗");
                TTSplashUtil.removeFromParent(clickEyeView);
            }

            ClickEyeManager.getInstance().dismiss();
        }

        @Override
        public boolean isSupportSplashClickEye(boolean support) {
            // Stores the SDK's support flag in ClickEyeManager and always returns false.
            ClickEyeManager.getInstance().setSupportSplashClickEye(support);
            return false;
        }

        private void startClickEyeAnimation() {
            // Gives up when the activity is gone or the ad or container is missing; clickEyeView
            // then stays null.
            if (activityRef.get() == null || splashAd == null || containerView == null) {
                return;
            }

            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();

            // The activity's content root is passed as both container arguments of showClickEye.
            ViewGroup wholeWindowContainer = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            clickEyeView = clickEyeManager.showClickEye(containerView, wholeWindowContainer, wholeWindowContainer, new ClickEyeManager.ClickEyeCallback() {

                @Override
                public void onAnimationFinish() {
                    // When the manager's animation ends, the SDK is notified through
                    // splashClickEyeAnimationFinish.
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }

                @Override
                public void onAnimationProgress(int percent) {
                }
            });
        }
    }
}
