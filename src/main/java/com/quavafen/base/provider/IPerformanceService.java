/*
 * Declares a one-method performance contract resolved through ARouter that takes the Application.
 */
package com.quavafen.base.provider;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPerformanceService extends IProvider {

    void initLeakCanary(Application application);
}
