// Stand-in for the maker ad SDK's MmkvManager: opens the MMKV store of a given id for the SDK's
// application (see the MMKV stand-in).
package com.obraren.sceneadsdk.adcore.utils.common;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.tencent.mmkv.MMKV;

public class MmkvManager {
    public static MMKV getMMKV(String id) {
        MMKV.initialize(SceneAdSdk.getApplication());
        return MMKV.mmkvWithID(id);
    }
}
