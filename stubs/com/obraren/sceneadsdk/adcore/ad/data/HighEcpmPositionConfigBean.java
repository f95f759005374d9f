// Stand-in for the maker ad SDK's HighEcpmPositionConfigBean: the config of the high-eCPM pool, i.e.
// which ad position's loads fill that pool (the AdWorker stand-in reads it from AdConfigStore). The
// field is public so that fastjson can read it back.
package com.obraren.sceneadsdk.adcore.ad.data;

public class HighEcpmPositionConfigBean {
    public String positionId;

    public String getPositionId() {
        return positionId;
    }
}
