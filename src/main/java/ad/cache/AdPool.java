/*
 * Per-classification store of loaded AdLoader objects; nothing here fixes how put2 differs from
 * store2 or what get2 returns when nothing is held.
 */
package ad.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 普通广告缓存池：按分类（广告位）存取已加载的广告
 */
public interface AdPool {
    AdLoader get2(String classification);

    void put2(String classification, AdLoader adLoader);

    void store2(String classification, AdLoader adLoader);

    boolean contains2(String classification);

    void remove2(String classification);
}
