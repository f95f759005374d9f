/*
 * Declares a one-method chat contract resolved through ARouter.
 */
package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChatService extends  IProvider{

    void openChat(Activity activity);
}
