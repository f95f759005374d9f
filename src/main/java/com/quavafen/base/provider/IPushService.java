/*
 * Declares a push contract resolved through ARouter, covering push ID updates, storing JSON
 * messages and push setup.
 */
package com.quavafen.base.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void updatePushID();

    void saveMessageInfo(String json);

    void addDefaultMessageToDB();

    /**
     * Although named application, the parameter is any Context.
     */
    void initPushConfig(Context application);
}
