// Stand-in for the maker ad SDK's AdWorker: runs one app position's waterfall. start() asks the
// SDK's config server (the replacement backend; its base URL is the "sceneadsdk.server" system
// property) for the position's sources, then creates each source's loader in turn -- through the
// project's AdLoaderFactory classes for GroMore ("CSJMediation") and GDT, through the Pangle ("CSJ")
// and Klevin ("KLEIN") module loader classes directly -- and loads it; a failing source moves on
// to the next, the first that loads is the one show() shows. Events reach the caller's listener.
// The position config is kept with the project's ad.cache.AdConfigStore and used when the server
// can't be reached. A loaded ad that supports caching goes to the project's ad.cache.AdCachePool under
// the position: the high-eCPM pool when AdConfigStore's high-eCPM pool config names the position, else
// the normal pool; start() takes a cached ad (high-eCPM pool first) before asking the server, and an
// ad is shown once.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.cache.AdCachePool;
import ad.cache.AdConfigStore;

public class AdWorker {
    public static final String SERVER_PROPERTY = "sceneadsdk.server";
    public static final String CONFIG_PATH = "ad_config/position";

    /** Loader classes of the modules that have no factory, by source type and ad type. */
    private static final Map<String, String> MODULE_LOADERS = new HashMap<>();

    static {
        MODULE_LOADERS.put("CSJ/1", "ad.csj.CsjSplashAdLoader");
        MODULE_LOADERS.put("CSJ/3", "ad.csj.CsjFullScreenVideoLoader");
        MODULE_LOADERS.put("CSJ/4", "ad.csj.CsjInteractionAdLoader");
        MODULE_LOADERS.put("CSJ/6", "ad.csj.CsjFeedAdLoader");
        MODULE_LOADERS.put("CSJ/9", "ad.csj.CsjInteractionLoader");
        MODULE_LOADERS.put("CSJ/11", "ad.csj.CsjNativeAdLoader");
        MODULE_LOADERS.put("CSJ/13", "ad.csj.CsjNativeExpressLoader");
        MODULE_LOADERS.put("CSJ/16", "ad.csj.CsjBannerExpressLoader");
        MODULE_LOADERS.put("CSJ/17", "ad.csj.CsjNativeInteractionLoader");
        MODULE_LOADERS.put("KLEIN/1", "ad.klevin.KlevinSplashLoader");
        MODULE_LOADERS.put("KLEIN/2", "ad.klevin.KlevinRewardLoader");
        MODULE_LOADERS.put("KLEIN/4", "ad.klevin.KlevinInterstitialLoader");
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;

    private List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private int nextIndex;
    private int generation;
    private AdLoader current;
    private AdLoader succeedLoader;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this.context = context;
        this.request = request;
        this.params = params;
        SceneAdSdk.attachApplication(context);
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /** The source that loaded (or, while loading, the one being tried). */
    public AdSource getSource() {
        AdLoader l = succeedLoader != null ? succeedLoader : current;
        return l != null ? l.getSource() : null;
    }

    public void start() {
        destroyLoaders();
        final int gen = ++generation;
        final String position = request.getPosition();
        AdLoader cached = AdCachePool.getInstance().get(position);
        if (cached == null) cached = AdCachePool.getInstance().get2(position);
        if (cached != null) {
            cached.handTo(this);
            succeedLoader = cached;
            MAIN.post(() -> {
                if (gen == generation && listener != null) listener.onAdLoaded();
            });
            return;
        }
        new Thread(() -> {
            PositionConfigBean config = null;
            String error = null;
            try {
                config = fetchConfig(position);
                AdConfigStore.savePositionConfig(position, config);
            } catch (Exception e) {
                error = "position config for " + position + ": " + e.getMessage();
                config = AdConfigStore.loadPositionConfig(position);
            }
            final PositionConfigBean fetched = config;
            final String fetchError = error;
            MAIN.post(() -> {
                if (gen != generation) return;
                if (fetched == null) {
                    LogUtils.loge(AdLoader.AD_LOG_TAG, fetchError);
                    if (listener != null) listener.onAdFailed(fetchError);
                    return;
                }
                items = fetched.getAdConfig();
                tryNext();
            });
        }, "AdWorker-" + position).start();
    }

    public void show(Activity activity) {
        if (succeedLoader == null || succeedLoader.isHasTransferShow()) {
            if (listener != null) listener.onAdShowFailed();
            return;
        }
        succeedLoader.show(activity);
    }

    public void destroy() {
        generation++;
        destroyLoaders();
    }

    private void destroyLoaders() {
        if (current != null && !current.isCached()) current.destroy();
        if (succeedLoader != null && succeedLoader != current && !succeedLoader.isCached()) succeedLoader.destroy();
        current = null;
        succeedLoader = null;
        nextIndex = 0;
        failures.clear();
        items = new ArrayList<>();
    }

    private PositionConfigBean fetchConfig(String position) throws Exception {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) throw new IllegalStateException("no config server set");
        if (!base.endsWith("/")) base += "/";
        URL url = new URL(base + CONFIG_PATH + "?position=" + URLEncoder.encode(position, "UTF-8")
                + "&prdid=" + URLEncoder.encode(String.valueOf(SceneAdSdk.getPrdid()), "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while (in != null && (n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
            JSONObject json = new JSONObject(buf.toString("UTF-8"));
            if (json.optInt("code", -1) != 0) throw new IllegalStateException(json.optString("msg"));
            return PositionConfigBean.fromJson(json.getJSONObject("data"));
        } finally {
            conn.disconnect();
        }
    }

    private void tryNext() {
        while (nextIndex < items.size()) {
            PositionConfigBean.PositionConfigItem item = items.get(nextIndex++);
            LoaderListener proxy = new LoaderListener();
            AdLoader loader = createLoader(item, proxy);
            if (loader == null) {
                failures.add(item.getAdPlatform() + "/" + item.getAdType() + ": no loader");
                continue;
            }
            proxy.loader = loader;
            current = loader;
            loader.load(this);
            return;
        }
        current = null;
        String msg = failures.isEmpty() ? "no ad source configured" : String.join("; ", failures);
        if (listener != null) listener.onAdFailed(msg);
    }

    /** This stand-in has no virtual ad positions. */
    public boolean isVADPosIdRequest() {
        return false;
    }

    public boolean isVADPosIdFill() {
        return false;
    }

    /** Loads of this position fill the high-eCPM pool (AdConfigStore's high-eCPM pool config names it). */
    public boolean isHighEcpmPoolCache() {
        HighEcpmPositionConfigBean config = AdConfigStore.loadHighEcpmPoolConfig();
        return config != null && request.getPosition().equals(config.getPositionId());
    }

    /** The worker shows the loader its own waterfall settled on before any cached one. */
    public boolean isShowSucceedLoaderFirst() {
        return true;
    }

    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    /** Called by a loader whose source failed. */
    public void onLoaderFailed(final AdLoader loader) {
        if (loader != current) return;
        failures.add(loader.getSource() + "/" + loader.getPositionId() + ": "
                + (loader.getFailMessage() != null ? loader.getFailMessage() : "failed"));
        final int gen = generation;
        // The loader records its failure right after moving on; the next source starts afterwards.
        MAIN.post(() -> {
            if (gen != generation || loader != current) return;
            loader.destroy();
            tryNext();
        });
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, IAdListener proxy) {
        String type = item.getAdPlatform();
        AdSource source = "GDT".equals(type) ? new GDTSource(item.getAppId()) : new AdSource(type);
        String position = request.getPosition();
        Object[] args = {context, source, item, proxy, params, position};
        try {
            if ("CSJMediation".equals(type)) {
                return (AdLoader) factory("app.ad.factory.AdLoaderFactory", "create").invoke(null, args);
            }
            if ("GDT".equals(type)) {
                return (AdLoader) factory("app.ad.factory2.AdLoaderFactory", "createLoader").invoke(null, args);
            }
            String cls = MODULE_LOADERS.get(type + "/" + item.getAdType());
            if (cls == null) return null;
            Constructor<?> c = Class.forName(cls).getConstructor(Context.class, AdSource.class,
                    PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
            return (AdLoader) c.newInstance(args);
        } catch (Exception e) {
            LogUtils.loge(AdLoader.AD_LOG_TAG, "cannot create loader for " + type + "/" + item.getAdType() + ": " + e);
            return null;
        }
    }

    private static Method factory(String cls, String name) throws Exception {
        return Class.forName(cls).getMethod(name, Context.class, AdSource.class,
                PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
    }

    /** The listener a loader gets: marks the loader that loaded, passes every event to the caller. */
    private class LoaderListener implements IAdListenerProxy {
        AdLoader loader;

        /** The caller of the worker that holds the loader now (another worker may have taken it from the cache). */
        private IAdListener target() {
            AdWorker holder = loader != null ? loader.getTargetWorker() : null;
            return holder != null ? holder.listener : listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return target();
        }

        @Override
        public void onAdLoaded() {
            if (loader != current) return;
            succeedLoader = loader;
            if (loader.isSupportCache()) {
                AdCachePool.getInstance().putWithMode(request.getPosition(),
                        isHighEcpmPoolCache() ? AdCachePool.MODE_PRIORITY : AdCachePool.MODE_NORMAL, loader);
            }
            if (listener != null) listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            IAdListener l = target();
            if (l != null) l.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            IAdListener l = target();
            if (l != null) l.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            IAdListener l = target();
            if (l != null) l.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            IAdListener l = target();
            if (l != null) l.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            IAdListener l = target();
            if (l != null) l.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            IAdListener l = target();
            if (l != null) l.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = target();
            if (l != null) l.onStimulateSuccess();
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = target();
            if (l != null) l.onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = target();
            if (l != null) l.onRewardFinish();
        }
    }
}
