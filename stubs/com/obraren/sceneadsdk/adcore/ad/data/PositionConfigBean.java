// Stand-in for the maker ad SDK's PositionConfigBean: the waterfall of one ad position as the SDK's
// config server sends it (one item per ad source, in the order they are tried). Fields are public so
// that fastjson can write and read it back (AdConfigStore keeps it).
package com.obraren.sceneadsdk.adcore.ad.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PositionConfigBean {
    public String positionId;
    private boolean cache;
    private final List<PositionConfigItem> adConfig = new ArrayList<>();

    public static PositionConfigBean fromJson(JSONObject json) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.positionId = json.optString("positionId");
        JSONArray items = json.optJSONArray("adConfig");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject o = items.optJSONObject(i);
            PositionConfigItem item = new PositionConfigItem();
            item.adPlatform = o.optString("adPlatform");
            item.adId = o.optString("adId");
            item.appId = o.optString("appId");
            item.adType = o.optInt("adType", -1);
            item.adStyle = o.optInt("adStyle");
            item.useModule = o.optBoolean("useModule");
            item.useIcon = o.optBoolean("useIcon");
            bean.adConfig.add(item);
        }
        return bean;
    }

    public String getPositionId() {
        return positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public static class PositionConfigItem {
        public String adPlatform;
        public String adId;
        public String appId;
        public int adType;
        public int adStyle;
        public boolean useModule;
        public boolean useIcon;

        /** The ad source's type name, e.g. "CSJ", "CSJMediation", "GDT", "KLEIN". */
        public String getAdPlatform() {
            return adPlatform;
        }

        /** The platform's code (placement) id. */
        public String getAdId() {
            return adId;
        }

        /** The media app id the platform knows this app by. */
        public String getAppId() {
            return appId;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public boolean isUseModule() {
            return useModule;
        }

        public boolean isUseIcon() {
            return useIcon;
        }
    }
}
