/*
 * Persists ad configuration to MMKV stores as fastjson JSON text and reads it back; each save is
 * paired with one load that uses the same store name and key. Position configs sit in their own
 * store, keyed by position id. The product-to-scene map sits in its own store under a key equal to
 * the store name. The global config, the app source list and the high-eCPM pool config share
 * GLOBAL_CONFIG_STORE under separate keys, and the app source list also passes through
 * ConfigCodec. Saves swallow every exception, while most loads report a failed read or parse
 * through AdStatsReporter with the raw stored text and then return null.
 */
package ad.cache;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ErrorInfoBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvManager;

import ad.codec.ConfigCodec;
import ad.config.AdConfigResponse;
import ad.config.AdSourceIdConfig;
import ad.stats.AdStatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 广告配置信息持久化
 */
public class AdConfigStore {

    /**
     * 广告配置缓存MMKV
     */
    private static final String POSITION_CONFIG_STORE = "AD_CONFIG_CACHE";
    private static final String GLOBAL_CONFIG_STORE = "CONFIG_GLOBAL_CONFIG";
    private static final String PRODUCT_SCENE_STORE = "AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY";
    /**
     * Lives in the global store under its own key, so it does not overwrite the global config
     * saved under GLOBAL_CONFIG_STORE.
     */
    private static final String APP_SOURCE_CONFIG_KEY = GLOBAL_CONFIG_STORE + "_" + "APP_SOURCE_CONFIG";

    private static final String HIGH_ECPM_CONFIG_KEY = "CONFIG_FILL_HIGH_ECPM_POOL";

    /**
     * 保存广告位配置
     *
     * @param positionId positionId
     * @param positionConfigBean positionConfigBean
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        // A failed save is caught and not reported, so the caller cannot tell it happened.
        try {
            MMKV mmkv = MmkvManager.getMMKV(POSITION_CONFIG_STORE);
            mmkv.encode(positionId, JSON.toJSONString(positionConfigBean));
        } catch (Exception e) {
        }
    }

    /**
     * 加载广告位配置
     *
     * @param positionId positionId
     * @return position config bean
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        String str = null;
        PositionConfigBean position = null;
        try {
            MMKV mmkv = MmkvManager.getMMKV(POSITION_CONFIG_STORE);
            str = mmkv.decodeString(positionId, null);
            // An absent entry returns null before parsing, so a position that was never saved is
            // not reported as an error.
            if (str == null) {
                return null;
            }

            position = JSON.parseObject(str, PositionConfigBean.class);
        } catch (Exception e) {
            // Reached when the stored text cannot be read or parsed; the report carries the
            // position id and the raw text, and the method then returns null because position was
            // never assigned.
            ErrorInfoBean bean = new ErrorInfoBean();
            bean.key = positionId;
            bean.content = str;
            bean.message = "";
            AdStatsReporter.report(bean);
        }
        // Every bean this method returns carries the cache flag set by setCache(true).
        if (position != null) {
            position.setCache(true);
        }

        return position;
    }

    /**
     * 保存产品ID对应的场景广告配置
     *
     * @param productSceneMap productSceneMap
     */
    public static void saveProductSceneIds(Map<String, String> productSceneMap) {
        try {
            MMKV mmkv = MmkvManager.getMMKV(PRODUCT_SCENE_STORE);
            // The map is stored in its own MMKV instance under a key equal to that instance's
            // name.
            mmkv.encode(PRODUCT_SCENE_STORE, JSON.toJSONString(productSceneMap));
        } catch (Exception e) {
        }
    }

    /**
     * 获取产品ID对应的场景广告配置
     *
     * @return map
     */
    public static Map<String, String> loadProductSceneIds() {
        String str = null;
        Map<String, String> productMap = null;
        try {
            MMKV mmkv = MmkvManager.getMMKV(PRODUCT_SCENE_STORE);
            str = mmkv.decodeString(PRODUCT_SCENE_STORE, null);
            productMap = JSON.parseObject(str, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // On failure productMap stays null, and that null is returned after the raw text is
            // reported.
            ErrorInfoBean bean = new ErrorInfoBean();
            bean.content = str;
            bean.message = "";
            AdStatsReporter.report(bean);
        }

        return productMap;
    }

    /**
     * 保存全局配置
     *
     * @param adConfigResponse adConfigResponse
     */
    public static void saveGlobalConfig(AdConfigResponse adConfigResponse) {
        // A null response, or one with no configs, is not written, so an empty result cannot
        // replace a stored global config.
        if (adConfigResponse == null) {
            return;
        }
        if (adConfigResponse.configs == null || adConfigResponse.configs.isEmpty()) {
            return;
        }

        try {
            MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
            mmkv.encode(GLOBAL_CONFIG_STORE, JSON.toJSONString(adConfigResponse));
        } catch (Exception e) {
        }
    }

    /**
     * 加载全局配置
     *
     * @return AdConfigResponse
     */
    public static AdConfigResponse loadGlobalConfig() {
        String str = null;
        AdConfigResponse configResponse = null;
        try {
            MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
            str = mmkv.decodeString(GLOBAL_CONFIG_STORE, null);
            configResponse = JSON.parseObject(str, AdConfigResponse.class);
        } catch (Exception e) {
            ErrorInfoBean bean = new ErrorInfoBean();
            bean.content = str;
            bean.message = "";
            AdStatsReporter.report(bean);
        }

        return configResponse;
    }

    /**
     * 从本地缓存中加载App渠道配置表
     *
     * @return the map
     */
    public static Map<String, AdSourceIdConfig> loadAppSourceConfigs() {
        // The map is created up front and returned on every path, so callers get an empty map
        // rather than null when nothing is stored or decoding fails.
        Map<String, AdSourceIdConfig> map = new HashMap<>();
        try {
            MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
            String str = ConfigCodec.decode(mmkv.decodeString(APP_SOURCE_CONFIG_KEY));

            List<AdSourceIdConfig> adSourceIdConfigs = JSON.parseArray(str, AdSourceIdConfig.class);
            if (adSourceIdConfigs != null) {
                for (AdSourceIdConfig adSourceIdConfig : adSourceIdConfigs) {
                    if (adSourceIdConfig.platform != null) {
                        // Keys are upper-cased platform names, so entries differing only in case
                        // collapse and the later one wins: "abc" followed by "ABC" leaves only the
                        // second, under "ABC". Entries with a null platform are dropped.
                        map.put(adSourceIdConfig.platform.toUpperCase(), adSourceIdConfig);
                    }
                }
            }
        } catch (Exception e) {
        }

        return map;
    }

    /**
     * App渠道配置
     *
     * @param str the str
     */
    public static void saveAppSourceConfigs(String str) {
        // Null or empty input is ignored, leaving any stored value as it was.
        if (!TextUtils.isEmpty(str)) {
            try {
                MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
                // Stored text goes through ConfigCodec.encode, and loadAppSourceConfigs reverses
                // it with ConfigCodec.decode, so both must use the same codec.
                String s = ConfigCodec.encode(str);
                Log.e("" ,str);
                Log.e("wwww" ,s);
                mmkv.encode(APP_SOURCE_CONFIG_KEY, s);

            } catch (Exception e) {
            }
        }
    }

    public static void saveHighEcpmPoolConfig(HighEcpmPositionConfigBean config) {
        try {
            MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
            mmkv.encode(HIGH_ECPM_CONFIG_KEY, JSON.toJSONString(config));
        } catch (Exception e) {
        }
    }

    /**
     * Reads the value saveHighEcpmPoolConfig wrote to the global store; a parse failure is
     * reported with the raw text and yields null.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmPoolConfig() {
        String str = null;
        HighEcpmPositionConfigBean position = null;
        try {
            MMKV mmkv = MmkvManager.getMMKV(GLOBAL_CONFIG_STORE);
            str = mmkv.decodeString(HIGH_ECPM_CONFIG_KEY, null);
            position = JSON.parseObject(str, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfoBean bean = new ErrorInfoBean();
            bean.content = str;
            bean.message = "";
            AdStatsReporter.report(bean);
        }

        return position;
    }
}
