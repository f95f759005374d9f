/*
 * Keeps loaded ads in memory, grouped by a string key into sets of CachedAdLoader entries held in
 * the set's sorted order, so a later request can reuse an ad instead of loading it again. Each key
 * lives in one of two namespaces: the unsuffixed get, put, store, contains and remove methods add
 * PRIORITY_PREFIX to the key, while the methods ending in 2 use the key as given. Most public
 * methods delegate to a few private helpers that add, take, remove, test or clear, and the taking
 * and testing helpers first purge entries that are expired or already shown. Taking an ad leaves
 * it in its set and only raises its cache quote count; a caller drops it with store or store2. One
 * shared instance holds all the sets in a ConcurrentHashMap.
 */
package ad.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * @description: 广告缓存池
 */
public class AdCachePool implements AdPool, HighEcpmAdPool {

    /**
     * 缓存打印前缀
     */
    private static final String TAG = "xmscenesdk_StratifyGroup_AdCachePool";

    /**
     * 缓存模式：普通
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 缓存模式：优先
     */
    public static final int MODE_PRIORITY = 1;

    /**
     * 优先（高价值）缓存池的key前缀，与普通缓存池分开
     */
    private static final String PRIORITY_PREFIX = "HighEcpmPool_";

    /**
     * Returns the single shared pool; the holder class is initialized only on the first call, so
     * the instance is created lazily, and JVM class initialization makes that creation happen once
     * even across threads.
     */
    public static AdCachePool getInstance() {

        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AdCachePool INSTANCE = new AdCachePool();
    }


    /**
     * 缓存池map（线程安全）
     */
    private final Map<String, ConcurrentSkipListSet<CachedAdLoader>> pools = new ConcurrentHashMap<>();

    /**
     * Private so that getInstance() is the only way to reach the pool.
     */
    private AdCachePool() {
    }


    /**
     * 删除已经无效的广告
     *
     * @param pool the pool
     */
    private void removeInvalid(ConcurrentSkipListSet<CachedAdLoader> pool) {
        if (pool == null) {
            return;
        }
        // The set's iterator is weakly consistent, so removing the current element through
        // pool.remove while iterating does not throw, and the loop goes on to later entries.
        Iterator<CachedAdLoader> iterator = pool.iterator();
        while (iterator.hasNext()) {
            CachedAdLoader next = iterator.next();
            // 删除过期的广告和已经展示过的广告
            if (next.isExpired()) {
                pool.remove(next);
                continue;
            }

            // An ad whose show has already been handed off is dropped even if it has not expired,
            // so neither takeFromPool nor hasCache will return or count it.
            if (next.adLoader.isHasTransferShow()) {
                pool.remove(next);
            }
        }

    }

    /**
     * 根据sessionId从缓存池中取出广告对象
     *
     * @param classification classification
     * @param sessionId      sessionId
     * @return AdLoader ad loader
     */
    public AdLoader getBySessionId(String classification, String sessionId, int priority) {
        // Looks up without purging and without counting a reference: stale entries are skipped
        // rather than removed, and the returned ad stays in its set. A null sessionId matches
        // nothing.
        if (sessionId == null) {
            return null;
        }

        // 根据优先缓存策略区分不同的缓存池
        String priorityClassification = classification;
        // The priority argument picks the namespace the same way putWithMode's mode does:
        // MODE_PRIORITY (1) means the key "HighEcpmPool_" + classification, and any other value
        // means the plain key. For example, classification "splash" with priority 1 searches
        // "HighEcpmPool_splash".
        if (priority == MODE_PRIORITY) {
            priorityClassification = PRIORITY_PREFIX + classification;
        }

        if (!pools.containsKey(priorityClassification)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdLoader> pool = pools.get(priorityClassification);
        // 如果广告缓存池为空，直接返回null
        if (pool == null) {
            return null;
        }

        // 从缓存池中查找指定sessionId的广告
        for (CachedAdLoader cachedAdLoader : pool) {
            // 直接找到指定sessionId的广告
            if (!cachedAdLoader.isExpired()) {
                AdLoader adLoader = cachedAdLoader.adLoader;
                // A match needs a non-null loader that has not been shown and whose session id
                // equals sessionId; the first such entry in set order wins.
                if (adLoader != null && !adLoader.isHasTransferShow() && sessionId.equals(adLoader.getSessionId())) {
                    return adLoader;
                }
            }
        }
        return null;
    }

    /**
     * 取缓存
     *
     * @param classification classification
     * @return ad loader
     */
    private AdLoader takeFromPool(String classification) {
        // 如果缓存池没数据直接返回null
        if (!pools.containsKey(classification)) {
            return null;
        }

        // 从缓存池内获取对象
        ConcurrentSkipListSet<CachedAdLoader> pool = pools.get(classification);
        // A key can exist with an empty set, for example after clearPool, so emptiness is checked
        // as well as presence.
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        // Purging before first() normally leaves a usable ad at the head; the checks below still
        // run because an entry can expire or be shown between the purge and the read.
        removeInvalid(pool);
        if (pool.isEmpty()) {
            return null;
        }
        // first() is the lowest entry in the ordering the set applies to CachedAdLoader, so that
        // ordering decides which cached ad is handed out.
        CachedAdLoader cachedAdLoader = pool.first();
        AdLoader adLoader = cachedAdLoader.adLoader;


        // For a stale head, the entry is removed and the method calls itself. Each round removes
        // one entry, so the recursion ends when a usable ad is found or the set empties and one of
        // the early null returns applies.
        if (cachedAdLoader.isExpired()) {
            // 缓存失效
            if (SceneAdSdk.isDebug()) {
                if (classification.startsWith("")) {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，缓存已过期，" + adLoader.getPositionId());
                } else {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，缓存已过期，" + adLoader.getPositionId());
                }
            }
            // 删除缓存
            pool.remove(cachedAdLoader);
            // 重新取缓存
            return takeFromPool(classification);
        }

        // 广告是否已经展示，如果已经展示，则从缓存里面删除，重新取
        if (adLoader.isHasTransferShow()) {
            // 广告已经展示过
            if (SceneAdSdk.isDebug()) {
                if (classification.startsWith("")) {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，该广告已经展示，" + adLoader.getPositionId());
                } else {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，该广告已经展示，" + adLoader.getPositionId());
                }
            }
            // 删除缓存
            pool.remove(cachedAdLoader);
            // 重新取缓存
            return takeFromPool(classification);
        }

        if (SceneAdSdk.isDebug()) {
            if (classification.startsWith("")) {
                LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，" + adLoader.getPositionId());
            } else {
                LogUtils.logi(TAG, "" + classification + "]，从缓存池获取，" + adLoader.getPositionId());
            }
        }
        if (SceneAdSdk.isDebug()) {
            if (classification.startsWith("")) {
                LogUtils.logi(TAG, "" + classification + "" + pool.toString());
            } else {
                LogUtils.logi(TAG, "" + classification + "" + pool.toString());
            }
        }
        // 增加缓存引用次数
        adLoader.addCacheQuoteCount();

        // The ad is returned but not removed, so repeated calls with no store in between can
        // return the same loader and raise its quote count each time.
        return adLoader;
    }

    /**
     * 从缓存池中删除数据
     *
     * @param classification classification
     */
    private void removeFromPool(String classification, AdLoader adLoader) {
        // Null keys are rejected here because ConcurrentHashMap does not accept null keys.
        if (classification == null) {
            return;
        }

        if (pools.containsKey(classification)) {
            // 从缓存池内获取对象
            ConcurrentSkipListSet<CachedAdLoader> pool = pools.get(classification);
            if (pool.isEmpty()) {
                return;
            }
            // The set locates entries through the ordering of CachedAdLoader, so a fresh wrapper
            // around the passed loader removes whichever stored entry compares equal to it; if
            // none does, nothing changes and nothing is logged.
            boolean remove = pool.remove(CachedAdLoader.wrap(adLoader));
            if (remove) {
                if (classification.startsWith("")) {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池移除，" + adLoader.getPositionId());
                } else {
                    LogUtils.logi(TAG, "" + classification + "]，从缓存池移除，" + adLoader.getPositionId());
                }
            }

            if (SceneAdSdk.isDebug()) {
                if (classification.startsWith("")) {
                    LogUtils.logi(TAG, "" + classification + "" + pool.toString());
                } else {
                    LogUtils.logi(TAG, "" + classification + "" + pool.toString());
                }
            }
        }
    }

    /**
     * 当前缓存池是否含有缓存
     *
     * @param classification classification
     * @return boolean boolean
     */
    private boolean hasCache(String classification) {
        // Not read-only: expired and shown ads are purged before answering, so true means at least
        // one usable entry remained at that moment.
        if (classification == null) {
            return false;
        }

        // 缓存池存在指定key
        if (pools.containsKey(classification)) {
            ConcurrentSkipListSet<CachedAdLoader> pool = pools.get(classification);
            // 删除无效的广告缓存
            removeInvalid(pool);
            // 如果存在有效广告缓存，返回true
            return pool != null && !pool.isEmpty();
        }

        return false;
    }

    /**
     * 清除缓存池内所有缓存
     *
     * @param classification classification
     */
    private void clearPool(String classification) {
        if (classification == null) {
            return;
        }


        if (classification.startsWith("")) {
            LogUtils.logi(TAG, "" + classification + "");
        } else {
            LogUtils.logi(TAG, "" + classification + "");
        }

        // Only the set's contents are cleared; the key stays in the map, so later adds reuse the
        // same set and lookups find it empty.
        if (pools.containsKey(classification)) {
            ConcurrentSkipListSet<CachedAdLoader> pool = pools.get(classification);
            if (pool != null) {
                pool.clear();
                if (SceneAdSdk.isDebug()) {
                    if (classification.startsWith("")) {
                        LogUtils.logi(TAG, "" + classification + "" + pool.toString());
                    } else {
                        LogUtils.logi(TAG, "" + classification + "" + pool.toString());
                    }
                }
            }
        }
    }

    /**
     * 添加广告到缓存池
     *
     * @param classification classification
     * @param adLoader       ad loader
     */
    private void addToPool(String classification, AdLoader adLoader) {
        // A null loader is ignored, and a loader whose isSupportCache() is false is only logged in
        // debug mode and never stored.
        if (adLoader == null) {
            return;
        }

        if (!adLoader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (classification.startsWith("")) {
                    LogUtils.logi(TAG, "" + classification + "" + adLoader.getPositionId());
                } else {
                    LogUtils.logi(TAG, "" + classification + "" + adLoader.getPositionId());
                }
            }
            return;
        }



        AdWorker targetWorker = adLoader.getTargetWorker();

        // The flags are set on the incoming loader before toCache() is called. The VAD
        // request/fill case is checked first, so a worker that is both VAD and high-eCPM only gets
        // setVADPosIdRequest().
        if (targetWorker != null) {
            if (targetWorker.isVADPosIdRequest() || targetWorker.isVADPosIdFill()) {
                adLoader.setVADPosIdRequest();
            } else if (targetWorker.isHighEcpmPoolCache()) {
                adLoader.setHighEcpmPoolCache();
            }
        }




        // 广告转换成只缓存数据对象
        AdLoader cacheAdLoader = adLoader.toCache();
        ConcurrentSkipListSet<CachedAdLoader> pool;
        // ConcurrentHashMap never holds null values, so the null branch only matters if the
        // mapping vanished between containsKey and get; a set made there is put into the map
        // further down.
        if (pools.containsKey(classification)) {
            pool = pools.get(classification);
            if (pool == null) {
                pool = new ConcurrentSkipListSet<>();
            }
        } else {
            // 不存在指定的缓存池，创建一个
            pool = new ConcurrentSkipListSet<>();
            pools.put(classification, pool);
        }

        // The stored object is the wrapped result of toCache(), not the loader passed in; adding a
        // wrapper that compares equal to an existing entry leaves the set unchanged.
        pool.add(CachedAdLoader.wrap(cacheAdLoader));
        // Numbering starts at 1 when the worker shows its succeeded loader first and this loader
        // has one; otherwise it starts at 0.
        int impressionOrder = (targetWorker != null && targetWorker.isShowSucceedLoaderFirst() && adLoader.getSucceedLoader() != null) ? 1 : 0;
        // Every entry in the set is renumbered in set order after each add, not just the new one:
        // with three entries and a start of 1 they get 1, 2 and 3; with a start of 0 they get 0, 1
        // and 2.
        setImpressionOrder(pool, impressionOrder);
        if (SceneAdSdk.isDebug()) {
            if (classification.startsWith("")) {
                LogUtils.logi(TAG, "" + classification + "]，添加到缓存池，" + cacheAdLoader.getPositionId());
            } else {
                LogUtils.logi(TAG, "" + classification + "]，添加到缓存池，" + cacheAdLoader.getPositionId());
            }
        }
        // Putting the key again makes sure a set created in the null branch above is the one the
        // map holds.
        pools.put(classification, pool);

        if (SceneAdSdk.isDebug()) {
            if (classification.startsWith("")) {
                LogUtils.logi(TAG, "" + classification + "" + pool.toString());
            } else {
                LogUtils.logi(TAG, "" + classification + "" + pool.toString());
            }
        }
    }

    private void setImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> adLoaders, int defaultOrder) {
        if (adLoaders == null) {
            return;
        }
        int order = defaultOrder;
        for (CachedAdLoader adLoader : adLoaders) {
            adLoader.adLoader.setImpressionOrder(order);
            order++;
        }
    }

    /**
     * Routes by mode: MODE_PRIORITY goes to the prefixed namespace through put, and MODE_NORMAL or
     * any other value goes to the plain key through put2.
     */
    public void putWithMode(String classification, int mode, AdLoader adLoader) {
        if (mode == MODE_PRIORITY) {
            put(classification, adLoader);
        } else {
            put2(classification, adLoader);
        }
    }


    /**
     * The methods ending in 2 pass the key unchanged, working on the plain namespace that
     * describe() reports.
     */
    @Override
    public AdLoader get2(String classification) {
        return takeFromPool(classification);
    }

    @Override
    public void put2(String classification, AdLoader adLoader) {
        addToPool(classification, adLoader);
    }

    /**
     * Nothing is added here: both store2 and store delegate to removeFromPool and take the given
     * ad out of its set.
     */
    @Override
    public void store2(String classification, AdLoader adLoader) {
        removeFromPool(classification, adLoader);
    }

    @Override
    public boolean contains2(String classification) {
        return hasCache(classification);
    }

    @Override
    public void remove2(String classification) {
        clearPool(classification);
    }

    /**
     * The unsuffixed methods prepend PRIORITY_PREFIX, so get("feed") and get2("HighEcpmPool_feed")
     * read the same set.
     */
    @Override
    public AdLoader get(String classification) {

        return takeFromPool(PRIORITY_PREFIX + classification);
    }


    @Override
    public void put(String classification, AdLoader adLoader) {
        addToPool(PRIORITY_PREFIX + classification, adLoader);
    }

    @Override
    public void store(String classification, AdLoader adLoader) {
        removeFromPool(PRIORITY_PREFIX + classification, adLoader);
    }

    @Override
    public boolean contains(String classification) {
        return hasCache(PRIORITY_PREFIX + classification);
    }

    @Override
    public void remove(String classification) {
        clearPool(PRIORITY_PREFIX + classification);
    }

    /**
     * 获取缓存池对象信息描述字符串
     */
    public String describe() {
        // Reports only the plain-namespace sets, writing each key followed by its set's toString()
        // and a blank line. Prefixed keys are skipped and left to describeFiltered(). The key view
        // is weakly consistent, so sets added during the call may or may not appear.
        StringBuffer sb = new StringBuffer("");
        Set<String> keys = pools.keySet();
        for (String key : keys) {

            if (key.startsWith(PRIORITY_PREFIX)) {
                continue;
            }

            ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaders = pools.get(key);

            if (cachedAdLoaders != null) {
                sb.append(key);
                sb.append("");
                sb.append(cachedAdLoaders.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 获取缓存池对象信息描述字符串
     */
    public String describeFiltered() {
        // The counterpart of describe(): only keys carrying PRIORITY_PREFIX are written, in the
        // same layout of key, contents and blank line.
        StringBuffer sb = new StringBuffer("");
        Set<String> keys = pools.keySet();
        for (String key : keys) {

            if (key.startsWith(PRIORITY_PREFIX)) {
                ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaders = pools.get(key);
                if (cachedAdLoaders != null) {
                    sb.append(key);
                    sb.append("");
                    sb.append(cachedAdLoaders.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }
}
