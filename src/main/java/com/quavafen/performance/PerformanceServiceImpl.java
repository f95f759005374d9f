/*
 * Supplies performance setup as an IPerformanceService provider that ARouter finds by the path on
 * the class. initLeakCanary installs LeakCanaryKit once per application, and init does no work.
 */
package com.quavafen.performance;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.provider.IPerformanceService;

import leak.LeakCanaryKit;

@Route(path = "/performance/provider/PerformanceService")
public class PerformanceServiceImpl implements IPerformanceService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initLeakCanary(Application app) {
        if (LeakCanaryKit.isInstalled(app))
            return;
        LeakCanaryKit.install(app);
    }


}
