/*
 * Second per-classification AdLoader store with the same operations as AdPool under unsuffixed
 * names; what each does is left to implementations.
 */
package ad.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 高价值（高eCPM）广告缓存池：与普通池分开存放，取广告时优先
 */
public interface HighEcpmAdPool {
    AdLoader get(String classification);

    void put(String classification, AdLoader adLoader);

    void store(String classification, AdLoader adLoader);

    boolean contains(String classification);

    void remove(String classification);
}
