// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.services.ISdkConfigService (not served).
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

public interface ISdkConfigService {
    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
